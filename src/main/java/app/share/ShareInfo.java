/*
 * Holds the data for a single share: link, title and description, image sources, and the fields
 * the poster flow reads. Each constructor fills only its own subset; the rest keep Java defaults.
 */
package app.share;

import android.graphics.Bitmap;

import java.io.File;

public class ShareInfo {

    public String cover;

    public String title;

    public String description;
    /**
     * When true, ShareBottomDialog copies the description into the title for Moments shares.
     */
    public boolean useDescriptionAsTitle = false;

    public String url;

    public Bitmap thumbnail;

    public int coverResId;

    public File imageFile;

    /**
     * Read through isPosterEnabled; among the constructors, only the sourceId one sets it.
     */
    public boolean posterEnabled;

    public long sourceId;

    /**
     * ShareBottomDialog sends 1 or 2 as poster type 1 and 3 as 2; a poster of type 3 also shows
     * liveTime.
     */
    public int type;

    public long liveTime;

    public boolean isPosterEnabled() {
        return posterEnabled;
    }

    public ShareInfo(String url, String title, String description, String cover) {
        this.cover = cover;
        this.title = title;
        this.description = description;
        this.url = url;
    }

    public ShareInfo(long sourceId, String url, String title, String description, String cover, boolean posterEnabled) {
        this.sourceId = sourceId;
        this.cover = cover;
        this.title = title;
        this.description = description;
        this.url = url;
        this.posterEnabled = posterEnabled;
    }

    public ShareInfo(String url, String title, String description, int coverResId) {
        this.coverResId = coverResId;
        this.url = url;
        this.title = title;
        this.description = description;
    }

    public ShareInfo() {

    }

    public ShareInfo(File imageFile) {
        this.imageFile = imageFile;
    }
}
