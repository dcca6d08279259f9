/*
 * Shows DiaryEntry images in RecyclerView rows, each with three buttons: view opens
 * DaldaLinHowtoPreviewActivity through the static imageUrl field, share saves the image and offers
 * it to other apps, and download saves it to external storage. share and download follow one path:
 * check storage permission, build a file path under Pictures and the app name, make the folder,
 * and load the full image as a Bitmap with Glide. They then write it as PNG on an AsyncTask and
 * report on the main thread. Both use the same file name for an entry, so a later share or
 * download overwrites the earlier file.
 */
package daldalin.diarynotebook.h;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import daldalin.diarynotebook.ImagesFragment;
import daldalin.diarynotebook.DaldaLinHowtoMainActivity;
import daldalin.diarynotebook.DaldaLinHowtoPreviewActivity;
import daldalin.diarynotebook.R;
import daldalin.diarynotebook.rate.AppNavigator;
import daldalin.diarynotebook.model.DiaryEntry;

public class ImageSlideAdapter extends RecyclerView.Adapter<ImageSlideAdapter.ImageSlideViewHolder> {
    /**
     * Replaced by setItems without copying; share and download read it again by position when a
     * button is clicked.
     */
    private List<DiaryEntry> items;
    private Activity activity;
    /**
     * Shared by every row; each share or download keeps its own file path.
     */
    String storagePath;

    public ImageSlideAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<DiaryEntry>();

    }


    @Override
    public void onBindViewHolder(final ImageSlideViewHolder viewHolder, final int position) {
        viewHolder.bind(position);

    }

    @Override
    public ImageSlideViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.image_slide_adapter, parent, false);
        final ImageSlideViewHolder holder = new ImageSlideViewHolder(view);
        return holder;
    }

    public void setItems(List<DiaryEntry> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ImageSlideViewHolder extends RecyclerView.ViewHolder {

        ImageView shareButton;
        ImageView viewButton;
        ImageView downloadButton;
        ImageView imageView;


        public ImageSlideViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.image);
            shareButton  = (ImageView)itemView.findViewById(R.id.share);
            viewButton = (ImageView)itemView.findViewById(R.id.view);
            downloadButton = (ImageView)itemView.findViewById(R.id.download);
        }

        public void bind(final int position) {
            final DiaryEntry diaryEntry = items.get(position);
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(diaryEntry.getImageUrl())
                    .placeholder(R.drawable.loading)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            requestBuilder.into(imageView);



            // Each button handler first calls AppNavigator.onItemClicked and then acts on the
            // position captured when this row was bound.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.onItemClicked(activity, true);
                    share(position);

                }
            });

            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.onItemClicked(activity, true);
                    download(position);

                }
            });

            viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.onItemClicked(activity, true);
                    // Writes the URL into the static field before starting the preview, whose
                    // Intent carries no extras.
                    DaldaLinHowtoMainActivity.imageUrl =items.get(position).getImageUrl();
                    Intent intent = new Intent(activity, DaldaLinHowtoPreviewActivity.class);
                    activity.startActivity(intent);
                }
            });

        }
    }
    /**
     * Does nothing, not even showing a message, when checkStoragePermission returns false.
     * Otherwise the work is asynchronous: this method returns right after starting the Glide load,
     * the Bitmap arrives on the main thread, and the PNG is written on a background thread.
     * onPostExecute then runs on the main thread, hides the spinner and starts the chooser.
     */
    public void share(int position){
        if (DaldaLinHowtoMainActivity.checkStoragePermission()) {
            // Rebuilt on each call from the app_name string. For an entry whose file name is
            // a.png, the file becomes <external storage>/Pictures/<app name>/a.png.
            storagePath="/Pictures/" +activity.getResources().getString(R.string.app_name)+"/";
            final String filePath = Environment.getExternalStorageDirectory() +storagePath+ items.get(position).getFileName();
            File dir = new File(Environment.getExternalStorageDirectory() +storagePath);
            // The spinner is hidden again once the file has been written or the load has failed.
            ImagesFragment.progressLayout.setVisibility(View.VISIBLE);

            // mkdir creates only the last folder. If that folder cannot be made, FileOutputStream
            // later throws, doInBackground returns null, and the user sees Share failed.
            if (!dir.exists()) {
                dir.mkdir();
            }
            // asBitmap with no size set loads the image at its original size into a SimpleTarget,
            // so the saved file is the full image rather than the cropped view shown in the row.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
            requestBuilder.load(items.get(position).getImageUrl());
            requestBuilder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> transition) {
                    new AsyncTask<Void, Void, Long>()

                    {
                        @Override
                        protected Long doInBackground(final Void... params) {
                            final File file = new File(filePath);
                            // The returned length is the Bitmap's size in memory, not the file's
                            // size: for example, a 1000 by 800 ARGB_8888 image gives 1000 × 800 ×
                            // 4 = 3,200,000. It only serves as a non-null success signal.
                            long contentLength = bitmap.getByteCount();
                            // FileOutputStream creates or truncates the file, and
                            // try-with-resources closes it even when compress throws. PNG is
                            // lossless, so the quality value of 100 has no effect.
                            try (final FileOutputStream out = new FileOutputStream(file)) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                            } catch (final IOException e) {
                                e.printStackTrace();
                                return null;
                            }
                            return contentLength;
                        }

                        @Override
                        protected void onPostExecute(final Long result) {
                            super.onPostExecute(result);
                            ImagesFragment.progressLayout.setVisibility(View.GONE);
                            // null means the write failed; the spinner is already hidden, so only
                            // the toast is shown.
                            if (result == null) {
                                Toast.makeText(activity,"Share failed",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            final Intent share=new Intent(Intent.ACTION_SEND, Uri.parse(String.valueOf(new File(filePath))));
                            final File file = new File(filePath);
                            // setDataAndType replaces the data Uri given in the constructor and
                            // adds the image MIME type. EXTRA_STREAM is what receiving apps read
                            // to get the file.
                            share.setDataAndType(Uri.fromFile(file), "image/*");
                            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                            // Reset the VM policy so the file:// URI can be passed to other apps
                            final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                            StrictMode.setVmPolicy(builder.build());

                            // createChooser makes the system ask the user to pick the target app
                            // each time, with the given title.
                            activity.startActivity(Intent.createChooser(share, "Share Image using"));

                        }


                    }
                            .execute();


                }

                @Override
                public void onLoadFailed(final Drawable errorDrawable) {
                    // Glide calls this on the main thread when the image cannot be loaded. The
                    // spinner is hidden here because no AsyncTask will run.
                    ImagesFragment.progressLayout.setVisibility(View.GONE);
                    Toast.makeText(activity,"Share failed",Toast.LENGTH_SHORT).show();
                }
            });

        }




    }

    /**
     * Same save path as share, minus the spinner and the chooser: the user gets a Downloading
     * toast at once, and a toast with the saved path when the write succeeds.
     */
    public void download(int position){
        if (DaldaLinHowtoMainActivity.checkStoragePermission()) {
            storagePath="/Pictures/" +activity.getResources().getString(R.string.app_name)+"/";
            final String filePath = Environment.getExternalStorageDirectory() +storagePath+ items.get(position).getFileName();
            File dir = new File(Environment.getExternalStorageDirectory() +storagePath);
            Toast.makeText(activity,"Downloading...",Toast.LENGTH_SHORT).show();


            if (!dir.exists()) {
                dir.mkdir();
            }
            RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
            requestBuilder.load(items.get(position).getImageUrl());
            requestBuilder.placeholder(R.drawable.loading).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> transition) {
                    new AsyncTask<Void, Void, Long>()

                    {
                        @Override
                        protected Long doInBackground(final Void... params) {
                            final File file = new File(filePath);
                            long contentLength = bitmap.getByteCount();
                            try (final FileOutputStream out = new FileOutputStream(file)) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                            } catch (final IOException e) {
                                e.printStackTrace();
                                return null;
                            }
                            return contentLength;
                        }

                        @Override
                        protected void onPostExecute(final Long result) {
                            super.onPostExecute(result);

                            // A null result means the PNG could not be written, for example
                            // because the folder was not created.
                            if (result == null) {
                                Toast.makeText(activity,"Download failed",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Shows the full saved path so the user can find the file.
                            Toast.makeText(activity,"Download Finish \n"+filePath,Toast.LENGTH_SHORT).show();


                        }


                    }
                            .execute();


                }


            });


        }




    }

}
