/*
 * Screen of links shown in portrait. onCreate reads the link strings from resources into public
 * fields, finds six layouts and gives each its own ShareLinkTouchListener, built with this
 * activity and an index from 0 to 5. Pressing back closes this screen and starts CameraSpiritLevel
 * again.
 */
package com.valrolio.cameraspiritlevel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;

import app.ads.ShareLinkTouchListener;

public class Set extends Activity {

    public String kidsUrl;
    public String twitterUrl;
    public String youtubeUrl;
    public String paintUrl;
    public String instagramUrl;
    public RelativeLayout youtubeLayout;
    public RelativeLayout facebookLayout;
    public RelativeLayout instagramLayout;
    public RelativeLayout paintLayout;
    public RelativeLayout twitterLayout;
    public RelativeLayout adsLayout;
    public final String proPackageName = "com.valrolio.cameraspiritlevelpro";
    
     @Override
     public void onCreate(Bundle savedInstanceState) {

         super.onCreate(savedInstanceState);
         setContentView(R.layout.set);
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

         // The strings are stored in public fields, so they can be reached through the activity
         // reference that each listener receives.
         kidsUrl = getString(R.string.kidsurl);
         twitterUrl = getString(R.string.strtwit);
         youtubeUrl = getString(R.string.strtub);
         paintUrl = getString(R.string.strpaint);
         instagramUrl = getString(R.string.strinst);
         youtubeLayout = findViewById(R.id.laytube);
         facebookLayout = findViewById(R.id.layface);
         instagramLayout = findViewById(R.id.layinst);
         paintLayout = findViewById(R.id.laypaint);
         twitterLayout = findViewById(R.id.laytwit);
         adsLayout = findViewById(R.id.layads);

         // Each listener gets the same activity and a distinct index, and the index is the only
         // thing that tells the six handlers apart.
         adsLayout.setOnTouchListener(new ShareLinkTouchListener(this, 0));
         youtubeLayout.setOnTouchListener(new ShareLinkTouchListener(this, 1));
         facebookLayout.setOnTouchListener(new ShareLinkTouchListener(this, 2));
         instagramLayout.setOnTouchListener(new ShareLinkTouchListener(this, 3));
         paintLayout.setOnTouchListener(new ShareLinkTouchListener(this, 4));
         twitterLayout.setOnTouchListener(new ShareLinkTouchListener(this, 5));
     }

     @Override
     public void onBackPressed() {
         // Back does not rely on the task stack. It finishes this screen and explicitly starts a
         // new CameraSpiritLevel instance.
         this.finish();
         Intent myIntent = new Intent(this, CameraSpiritLevel.class);
         startActivity(myIntent);
     }
}
