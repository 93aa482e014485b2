/*
 * Shows the app's saved videos from its DCIM output folder in a two-column grid, newest first, and
 * lets the adapter's delete callback remove a video. onCreate does all the work in one pass. It
 * reads the folder once, hands the path list to CreationAdapter, and shows either the grid or the
 * empty-state text depending on whether any entries exist. Back opens Mv_HomeActivity instead of
 * popping the back stack.
 */
package com.melnorex.withmusicforfree.Mv_MyCreation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorex.withmusicforfree.Mv_HomeActivity;
import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;
import com.melnorex.withmusicforfree.R;

import app.creation.adapter.CreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import app.ui.AppUtils;

public class Mv_CreationActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public AppCompatTextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mv_creation);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        recyclerView = findViewById(R.id.rv_crtn);
        emptyText = findViewById(R.id.tv_crtn);

        AppUtils.showBanner( Mv_CreationActivity.this, findViewById(R.id.buttom_banner));

        RecyclerView.LayoutManager layoutManager;
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        findViewById(R.id.creation_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Both the parent DCIM folder and its video subfolder must exist; if either is missing,
        // the empty text is shown and no adapter is set.
        if (Mv_Application.dcimAppDir.exists() && Mv_Application.mvVideoDir.exists()) {
            // listFiles returns null when the folder cannot be read, which is handled like an
            // empty folder below; every entry is listed, with no filter on file type.
            File[] files = Mv_Application.mvVideoDir.listFiles();
            if (files != null && files.length > 0) {
                // LASTMODIFIED_REVERSE puts the most recently modified file first, so a video
                // saved a moment ago appears at position 0.
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                List<String> imagelist = new ArrayList<>();
                for (File f : files) {
                    imagelist.add(f.getAbsolutePath());
                }

                ArrayList<String> iamgeList = new ArrayList<>();
                iamgeList.addAll(imagelist);
                CreationAdapter adapter = new CreationAdapter(Mv_CreationActivity.this, iamgeList);
                recyclerView.setAdapter(adapter);
                adapter.actionListener = new CreationAdapter.DeleteCallback() {
                    @Override
                    public void onDelete(int position) {
                        // The position indexes into iamgeList, the list object passed to the
                        // adapter, so the file, the list entry and the grid row go together. For
                        // example, deleting position 1 of three paths leaves two, and only that
                        // row is animated away.
                        new File(iamgeList.get(position)).delete();
                        iamgeList.remove(position);
                        adapter.notifyItemRemoved(position);
                        if (iamgeList.isEmpty()) {
                            recyclerView.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    }
                };
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Starts a new home screen and finishes this one, so Back does not return to whatever
        // opened this screen.
        startActivity(new Intent(Mv_CreationActivity.this, Mv_HomeActivity.class));
        finish();
    }
}
