/*
 * Shows DiaryEntry images in RecyclerView rows, each loaded by Glide with a loading placeholder,
 * and opens DaldaLinHowtoPreviewActivity when an image is tapped. setItems replaces the list and
 * redraws the rows. bind, called from onBindViewHolder, loads the image and sets the click
 * handler. The tapped image's URL reaches the preview through the static
 * DaldaLinHowtoMainActivity.imageUrl field, not through an Intent extra.
 */
package daldalin.diarynotebook.h;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import daldalin.diarynotebook.DaldaLinHowtoMainActivity;
import daldalin.diarynotebook.DaldaLinHowtoPreviewActivity;
import daldalin.diarynotebook.R;
import daldalin.diarynotebook.rate.AppNavigator;
import daldalin.diarynotebook.model.DiaryEntry;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    private List<DiaryEntry> items;
    private Activity activity;




    public ImageAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<DiaryEntry>();
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder viewHolder, final int position) {
        viewHolder.bind(position);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.image_adapter, parent, false);
        final ImageViewHolder holder = new ImageViewHolder(view);
        return holder;
    }

    /**
     * Stores the caller's list as it is; a null list would make getItemCount throw.
     */
    public void setItems(List<DiaryEntry> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView ;

        public ImageViewHolder(View row) {
            super(row);


            imageView = (ImageView)row.findViewById(R.id.imageView);



        }


        public void bind(final int position) {
            final DiaryEntry diaryEntry = items.get(position);
            // DiskCacheStrategy.ALL keeps both the downloaded original and the center-cropped
            // result on disk, so a row that scrolls back into view can load without the network.
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(diaryEntry.getImageUrl())
                    .placeholder(R.drawable.loading)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            requestBuilder.into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.onItemClicked(activity, true);
                    // The static field is written before startActivity, since the preview's Intent
                    // carries no extras. position is the value captured at bind, read against the
                    // list held at click time.
                    DaldaLinHowtoMainActivity.imageUrl =items.get(position).getImageUrl();
                    Intent intent = new Intent(activity, DaldaLinHowtoPreviewActivity.class);
                    activity.startActivity(intent);

                }
            });




        }


    }

}
