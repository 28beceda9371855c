package com.renratro.tbs.docs;

import android.app.Activity;

/**
 * Prepares the document library once the X5 start has begun.
 */
public class DocsManager {

    private static DocsManager instance;

    public static synchronized DocsManager getInstance() {
        if (instance == null) {
            instance = new DocsManager();
        }
        return instance;
    }

    /**
     * Opens the store of downloaded file names that DocDownloader reads.
     */
    public void init(Activity activity) {
        PrefsStore.initInstance(activity.getApplicationContext());
    }
}
