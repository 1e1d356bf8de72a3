/*
 * Hosts the home screen: onCreate inflates the layout, binds the tab layout and places a
 * HomePagerFragment in the fragment container. The back key opens a three-button dialog instead of
 * leaving at once. Depending on the button, the dialog either finishes the activity or opens one
 * of two store pages in an external viewer.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.fragment.HomePagerFragment;

public class HomeActivity extends AppCompatActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private final String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Developer",
            appUrl = "https://play.google.com/store/apps/details?id=com.elbetix.gps.routefindermapsnavigationhightrafficsolution";

    /**
     * Returns null until onCreate has called ButterKnife.bind.
     */
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public void onBackPressed() {
        // Back never closes the activity directly. Only the positive button calls finish(); the
        // other two leave this activity open behind the page they launch.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit Application")
                .setMessage("Would you like to try more!")
                .setPositiveButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(developerUrl));
                // resolveActivity returns null when no installed app handles the URI, so the
                // launch is skipped instead of startActivity throwing ActivityNotFoundException.
                if(viewIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(viewIntent);
                }
            }
        }).setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent viewIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse(appUrl));
                if(viewIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(viewIntent);
                }
            }
        }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must come after setContentView so the tab layout view exists to be looked up.
        ButterKnife.bind(this);

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, HomePagerFragment.newInstance()).commit();
    }
}
