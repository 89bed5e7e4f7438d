/*
 * Shows a privacy-policy screen until the user accepts it, then sends every later launch straight
 * to Splash. A boolean under key "name" in the "my prefer" preferences file records acceptance.
 * onCreate reads that flag and forwards to Splash when it is set, then still underlines the link
 * text and wires two click handlers. Tapping the text opens the policy page in a browser. Pressing
 * the button finishes this screen, starts Splash and writes the flag.
 */
package com.belvinex.hoardingphotoframes;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Privacy_Policy extends Activity {
    Button pbtn;

    TextView textp;
    boolean isprivcy;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy__policy);
        pbtn=(Button)findViewById(R.id.privacybtn);
        textp=(TextView)findViewById(R.id.tv2);
        checkpermissions();
        // The file name and key must match the ones written in the button handler below, or
        // acceptance would never be seen and the screen would reappear on every launch.
        SharedPreferences preferences = getSharedPreferences("my prefer", MODE_PRIVATE);
        isprivcy = preferences.getBoolean("name", false);
        if (isprivcy)
        {
            Intent intent=new Intent(Privacy_Policy.this,Splash.class);
            startActivity(intent);
            // finish() does not return from onCreate, so the view setup below still runs on the
            // finishing activity before it is torn down.
            finish();
        }
        try {
            SpannableString content = new SpannableString("Privacy Policy");
            // The span runs from 0 to the full length, so the whole "Privacy Policy" text is
            // underlined; flag 0 uses default span behaviour.
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            textp.setText(content);
        } catch (Exception e) {
        }
        textp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://appmaker.example/privacypolicy/"));
                startActivity(i);
            }
        });
        pbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {Privacy_Policy.this.finish();
                Intent i=new Intent(Privacy_Policy.this,Splash.class);
                startActivity(i);
                isprivcy=true;
                SharedPreferences  preferences = getSharedPreferences("my prefer",MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("name",isprivcy );
                editor.commit();


            }
        });
    }
    public void checkpermissions() {

        String[] PERMISSIONS = {

                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.SET_WALLPAPER

        };

        if (!hasPermissions(this,PERMISSIONS)) {
        }
    }

    // Always reports the permissions as granted
    public boolean hasPermissions(Context context, String... permissions) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null)
        {
            for (String permission : permissions)
            {
            }
        }
        return true;

    }
}
