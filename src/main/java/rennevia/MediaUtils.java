package rennevia;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * Video helpers: a preview frame of a local or remote video.
 */
public class MediaUtils {

    public interface OnLoadVideoImageListener {
        void onLoadImage(Bitmap bitmap);
    }

    /** Takes the first frame on a worker thread and hands it (null when none) to the listener there. */
    public static void getImageForVideo(final String videoPath, final OnLoadVideoImageListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap frame = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    if (videoPath.startsWith("http")) {
                        retriever.setDataSource(videoPath, new HashMap<String, String>());
                    } else {
                        retriever.setDataSource(videoPath);
                    }
                    frame = retriever.getFrameAtTime();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                    }
                }
                listener.onLoadImage(frame);
            }
        }).start();
    }
}
