/*
 * Handles touches on six link buttons of the Set activity, with mode choosing the button. On press
 * (action 0) the button shows its pressed image; on release (action 1) it gets its normal image
 * back and an ACTION_VIEW intent opens the link. Mode 0 opens the store listing for
 * proPackageName, the others open URLs stored on the activity, and every branch returns true to
 * consume the gesture.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.valrolio.cameraspiritlevel.R;
import com.valrolio.cameraspiritlevel.Set;

public final class ShareLinkTouchListener implements View.OnTouchListener {
    public final Set activity;
    public final int mode;

    public ShareLinkTouchListener(Set activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.mode) {
            case 0: {
                if (event.getAction() == 0) {
                    // Pressed images use the same name with a k suffix, for example ads becomes
                    // adsk.
                    activity.adsLayout.setBackgroundResource(R.drawable.adsk);
                } else if (event.getAction() == 1) {
                    final String proPackageName = activity.proPackageName;
                    activity.adsLayout.setBackgroundResource(R.drawable.ads);
                    try {
                        // The market scheme needs a store app to handle it; without one,
                        // ActivityNotFoundException falls back to the same listing as a Play Store
                        // web page.
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + proPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + proPackageName)));
                    }
                }
                // Returning true keeps later events of the same touch, including the release,
                // coming to this listener.
                return true;
            }
            case 1: {
                if (event.getAction() == 0) {
                    activity.youtubeLayout.setBackgroundResource(R.drawable.tubek);
                } else if (event.getAction() == 1) {
                    activity.youtubeLayout.setBackgroundResource(R.drawable.tube);
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.youtubeUrl)));
                }
                return true;
            }
            case 2: {
                if (event.getAction() == 0) {
                    activity.facebookLayout.setBackgroundResource(R.drawable.facek);
                } else if (event.getAction() == 1) {
                    activity.facebookLayout.setBackgroundResource(R.drawable.face);
                    // This button opens the URL held in kidsUrl.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.kidsUrl)));
                }
                return true;
            }
            case 3: {
                if (event.getAction() == 0) {
                    activity.instagramLayout.setBackgroundResource(R.drawable.instak);
                } else if (event.getAction() == 1) {
                    activity.instagramLayout.setBackgroundResource(R.drawable.insta);
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.instagramUrl)));
                }
                return true;
            }
            case 4: {
                if (event.getAction() == 0) {
                    activity.paintLayout.setBackgroundResource(R.drawable.paintk);
                } else if (event.getAction() == 1) {
                    activity.paintLayout.setBackgroundResource(R.drawable.paint);
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.paintUrl)));
                }
                return true;
            }
            // Any mode other than 0 to 4, such as 5 or a negative value, is handled as the twitter
            // button.
            default: {
                if (event.getAction() == 0) {
                    activity.twitterLayout.setBackgroundResource(R.drawable.twitterk);
                } else if (event.getAction() == 1) {
                    activity.twitterLayout.setBackgroundResource(R.drawable.twitter);
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.twitterUrl)));
                }
                return true;
            }
        }
    }
}
