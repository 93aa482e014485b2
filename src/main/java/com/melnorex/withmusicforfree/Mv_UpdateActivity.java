/*
 * Shows an update prompt whose title, description and button label come from the starting intent's
 * extras; tapping the button opens the "updateUrl" extra with an ACTION_VIEW intent.
 */
package com.melnorex.withmusicforfree;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

public class Mv_UpdateActivity extends AppCompatActivity {
    public AppCompatButton btn_update;
    public AppCompatTextView tv_titl;
    public AppCompatTextView tv_desc;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mv_activity_update);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        tv_titl = findViewById(R.id.tv_titl);
        tv_desc = findViewById(R.id.tv_desc);
        btn_update = findViewById(R.id.btn_update);
        // Concatenating with "" means a missing extra is shown as the text "null" instead of
        // passing null to setText.
        tv_titl.setText(""+getIntent().getStringExtra("title"));
        tv_desc.setText(""+getIntent().getStringExtra("description"));
        btn_update.setText(""+getIntent().getStringExtra("btnName"));
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read on each tap; the starter must supply "updateUrl", since Uri.parse throws on
                // null.
                String url = getIntent().getStringExtra("updateUrl");
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
    }

}
