/*
 * Feeds a RecyclerView with one row per DiaryNote, each row showing the note's image loaded by
 * Glide, its title, and its HTML detail reduced to plain text. The list starts empty and is
 * replaced as a whole by setItems. RecyclerView then inflates rows in onCreateViewHolder and fills
 * them through onBindViewHolder, which hands the position to the holder's bind. Tapping a row
 * opens DaldaLinHowtoViewActivity with the note's detail and title as extras.
 */
package daldalin.diarynotebook.h;

import android.app.Activity;
import android.content.Intent;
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import daldalin.diarynotebook.DaldaLinHowtoMainActivity;
import daldalin.diarynotebook.DaldaLinHowtoViewActivity;
import daldalin.diarynotebook.R;
import daldalin.diarynotebook.rate.AppNavigator;
import daldalin.diarynotebook.model.DiaryNote;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ArticleViewHolder> {
    /**
     * setItems stores the caller's list without copying it, and getItemCount throws if that list
     * is null.
     */
    private List<DiaryNote> items;
    private Activity activity;

    public ArticleListAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<DiaryNote>();
    }

    @Override
    public void onBindViewHolder(final ArticleViewHolder viewHolder, final int position) {
        viewHolder.bind(position);

    }

    @Override
    public ArticleViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.daldalin_article_list_adap, parent, false);
        final ArticleViewHolder holder = new ArticleViewHolder(view);
        return holder;
    }



    /**
     * Replaces the whole list and redraws every row, since notifyDataSetChanged gives RecyclerView
     * no finer detail about what changed.
     */
    public void setItems(List<DiaryNote> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView postImage;
        LinearLayout itemLayout;
        TextView titleView;
        TextView descriptionView;

        public ArticleViewHolder(final View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item);
            postImage = (ImageView) itemView.findViewById(R.id.postImage);
            titleView = (TextView) itemView.findViewById(R.id.title);
            descriptionView = (TextView) itemView.findViewById(R.id.description);

        }

        public void bind(final int position) {
            final DiaryNote diaryNote = items.get(position);
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(diaryNote.getImageUrl())
                    .placeholder(R.drawable.loading)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            requestBuilder.into(postImage);
            // set text fields
            titleView.setText(diaryNote.getTitle());
            // Jsoup parses the detail as HTML, and body().text() keeps only the visible text, so a
            // detail of <p>Hi <b>there</b></p> shows as Hi there.
            final Document document = Jsoup.parse(diaryNote.getDetail());

            descriptionView.setText(document.body().text());
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder can be detached from the data, for example while the list is
                    // being replaced. In that case items.get would fail on NO_POSITION, so the
                    // click is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    final Intent intent=new Intent(activity, DaldaLinHowtoViewActivity.class);
                    // Reading the item at the current adapter position, not the bound one, keeps
                    // the extras right if rows moved after bind. The empty-string concatenation
                    // turns a null value into the text null.
                    intent.putExtra("detail", ""+items.get(getAdapterPosition()).getDetail());
                    intent.putExtra("title", ""+items.get(getAdapterPosition()).getTitle());
                    AppNavigator.onItemClicked(activity, true);
                    // Started from the main activity's static reference with request code 1, so
                    // the result is delivered to that activity rather than to the one this adapter
                    // holds.
                    DaldaLinHowtoMainActivity.activity.startActivityForResult(intent, 1);


                }
            });

        }

        @Override
        public void onClick(View v) {

        }
    }



}
