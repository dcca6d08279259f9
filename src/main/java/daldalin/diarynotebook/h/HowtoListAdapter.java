/*
 * Binds DiaryNote items into RecyclerView rows that show the note's image as a background, a
 * blurred translucent overlay on top of it, the title, and the HTML detail as plain text. setItems
 * swaps in a new list, and RecyclerView inflates rows in onCreateViewHolder and fills them through
 * the holder's bind. bind starts the Glide image load, and its listener hooks the blur overlay to
 * the background once the image is ready. Tapping the row opens DaldaLinHowtoViewActivity with the
 * note's detail and title.
 */
package daldalin.diarynotebook.h;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.fivehundredpx.android.blur.BlurringView;

import java.util.ArrayList;
import java.util.List;

import daldalin.diarynotebook.DaldaLinHowtoMainActivity;
import daldalin.diarynotebook.DaldaLinHowtoViewActivity;
import daldalin.diarynotebook.R;
import daldalin.diarynotebook.model.DiaryNote;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class HowtoListAdapter extends RecyclerView.Adapter<HowtoListAdapter.HowtoViewHolder> {
    private List<DiaryNote> items;
    private Activity activity;

    public HowtoListAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<DiaryNote>();

    }

    @Override
    public void onBindViewHolder(final HowtoViewHolder viewHolder, final int position) {
        viewHolder.bind(position);

    }

    @Override
    public HowtoViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.daldalin_adapt_adapter, parent, false);
        final HowtoViewHolder holder = new HowtoViewHolder(view);
        return holder;
    }



    public void setItems(List<DiaryNote> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HowtoViewHolder extends RecyclerView.ViewHolder {

        ImageView backgroundImage;
        LinearLayout contentLayout;
        LinearLayout parentLayout;
        TextView titleView;
        TextView descriptionView;
        BlurringView blurringView;
        /**
         * Looked up by the same id as backgroundImage, so both fields refer to one ImageView: the
         * view Glide fills is the view the overlay blurs.
         */
        View backgroundView;

        public HowtoViewHolder(final View itemView) {
            super(itemView);
            backgroundImage = (ImageView)itemView.findViewById(R.id.relativeBackground);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.linearlayout);
            parentLayout=(LinearLayout)itemView.findViewById(R.id.parent);
            titleView = (TextView) itemView.findViewById(R.id.title);
            descriptionView = (TextView) itemView.findViewById(R.id.description);
            blurringView = (BlurringView) itemView.findViewById(R.id.blurring_view);
            backgroundView = itemView.findViewById(R.id.relativeBackground);


        }

        public void bind(final int position) {
            final DiaryNote diaryNote = items.get(position);

            // A downsample factor of 10 makes the blur work on a copy one tenth as wide and high,
            // so a 1080 by 600 background is blurred at 108 by 60.
            blurringView.setBlurRadius(1);
            blurringView.setDownsampleFactor(10);


            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(diaryNote.getImageUrl())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // Both callbacks return false, so Glide still puts the image into backgroundImage or
            // runs its own failure handling; the listener only adds work.
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(final GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
                    // The translucent black tint is set only once an image has arrived. After a
                    // failed load, this bind sets neither the tint nor the blurred view.
                    blurringView.setOverlayColor(Color.parseColor("#5a000000"));

                    // Attaches the background as the source to blur; invalidate asks BlurringView
                    // to redraw from it.
                    blurringView.setBlurredView(backgroundView);
                    blurringView.invalidate();
                    return false;
                }
            });

            requestBuilder.into(backgroundImage);
            // set text fields
            titleView.setText(diaryNote.getTitle());
            // Jsoup reduces the HTML detail to its visible text, so tags do not reach the
            // TextView.
            final Document document = Jsoup.parse(diaryNote.getDetail());

            descriptionView.setText(document.body().text());


            // The click uses the note captured when the row was bound instead of looking up the
            // adapter position, so it needs no NO_POSITION check.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent=new Intent(activity, DaldaLinHowtoViewActivity.class);
                    intent.putExtra("detail", ""+diaryNote.getDetail());
                    intent.putExtra("title", ""+diaryNote.getTitle());

                    // Request code 1 and the main activity's static reference mean the result goes
                    // to that activity, not to the one this adapter holds.
                    DaldaLinHowtoMainActivity.activity.startActivityForResult(intent, 1);



                }
            });

        }

    }



}
