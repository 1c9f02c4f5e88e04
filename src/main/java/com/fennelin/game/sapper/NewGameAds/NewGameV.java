/*
 * Builds, in code, a horizontal row holding an image and a caption. Both forward taps to the
 * presenter's showGameInStore. The row sits in a root LinearLayout that show adds to the
 * activity's content once and then refills. hide empties it but leaves it attached, and nothing
 * appears until a drawable is set.
 */
package com.fennelin.game.sapper.NewGameAds;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NewGameV extends INewGame.VPr implements INewGame.V {
    private Activity activity;

    /**
     * Top and bottom image padding in pixels; it is also added twice to the caption height so that
     * both views match.
     */
    private int imgTBPadding = 1;

    private FrameLayout.LayoutParams fullParams;

    private TextView textView;
    private ImageView imageView;
    private LinearLayout rootLayout;

    public NewGameV(INewGame.PrV pr, Activity ac) {
        // createElement must run before setVPr, because the presenter immediately calls
        // setGameName, which writes to textView.
        super(pr);
        activity = ac;
        createElement();
        pr.setVPr(this);
    }

    @Override
    public void setGameName(String nameGame) {
        textView.setText("Our new Game" + "\n\"" + nameGame + "\"");
    }

    private void createElement() {
        // The same WRAP_CONTENT, top-aligned params object is shared by the image and the caption.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;

        imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.parseColor("#ffbfbfbf"));
        imageView.setPadding(1, imgTBPadding, 1, imgTBPadding);
        imageView.setLayoutParams(params);
        // clickListener is already set here, because field initializers run before the constructor
        // body even when they are declared lower down.
        imageView.setOnClickListener(clickListener);

        textView = new TextView(activity);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18.F);
        textView.setTextColor(Color.parseColor("#ff000000"));
        textView.setBackgroundColor(Color.parseColor("#ffbfbfbf"));
        textView.setPadding(20, 0, 20, 0);
        textView.setLayoutParams(params);
        textView.setOnClickListener(clickListener);

        rootLayout = new LinearLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setGravity(Gravity.CENTER);

        fullParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public boolean isDrawable() {
        return imageView.getDrawable() != null;
    }

    @Override
    public void show() {
        try {
            if (imageView.getDrawable() != null) {
                if (rootLayout.getParent() == null) {
                    activity.addContentView(rootLayout, fullParams);
                }
                // Children are removed before re-adding them, since adding a view that already has
                // a parent throws.
                if (textView.getParent() != null || imageView.getParent() != null) {
                    rootLayout.removeAllViews();
                }
                // Example: a drawable 200 pixels tall gives a caption 202 pixels high, the image's
                // height including its padding.
                textView.setHeight(imageView.getDrawable().getIntrinsicHeight() + imgTBPadding * 2);
                rootLayout.addView(imageView);
                rootLayout.addView(textView);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void hide() {
        rootLayout.removeAllViews();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            prV.showGameInStore();
        }
    };
}
