package com.fennelin.game.sapper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a game's page in the store: the store app's link, or the store's web page where no store
 * app answers.
 */
public class GPMarket {
    private Activity activity;

    public GPMarket(Activity ac) {
        activity = ac;
    }

    public void goByRef(String ref) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ref)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getWebRef(ref))));
        }
    }

    public String getWebRef(String ref) {
        return "https://play.google.com/store/apps/details?id=" + ref;
    }
}
