/*
 * Shows a title-less dialog with two text fields and a button that starts a route lookup. On a tap
 * the start and end text are checked for emptiness, then Google Play services availability is
 * checked, and MapActivity is started with both strings only when both checks pass. The view
 * binder fills the fields inside onCreateView, so they are usable only after that call.
 */
package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.MapActivity;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.R;
import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.util.AppUtils;

public class FindRouteDialogue extends DialogFragment {

    @BindView(R.id.from_editTxt)
    AppCompatEditText fromEditTxt;

    @BindView(R.id.to_editTxt)
    AppCompatEditText toEditTxt;

    @BindView(R.id.find_route_btn)
    Button findRouteBtn;

    /**
     * Returns true only for SUCCESS; for an error the user can resolve it also shows the
     * platform's fix-up dialog with request code 0, yet still returns false, so the caller shows
     * its own toast as well.
     */
    private boolean checkPlayServices() {
        boolean isOk = false;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();

        int result = googleAPI.isGooglePlayServicesAvailable(getActivity());
        if (result == ConnectionResult.SUCCESS) {
            isOk = true;
        } else if (googleAPI.isUserResolvableError(result)) {
            googleAPI.getErrorDialog(getActivity(), result, 0).show();
        }

        return isOk;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // request a window without the title
        if (dialog != null && dialog.getWindow() != null) {
            // requestFeature must run before any content is added to the window, which is why it
            // happens here and not in onCreateView.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.route_popup_layout, container, false);
        ButterKnife.bind(this, view);
        findRouteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String from = fromEditTxt.getText().toString();
                String to = toEditTxt.getText().toString();
                // Empty input only shows a toast and keeps the dialog open for correction.
                if (from.isEmpty() || to.isEmpty()) {
                    AppUtils.showToast(getActivity(), R.string.error_empty_field);

                } else {
                    if (!checkPlayServices()) {
                        Log.d("onCreate", "Google Play Services not available.");
                        AppUtils.showToast(getActivity(), R.string.error_google_play);
                    } else {
                        getActivity().startActivity(MapActivity.newIntent(getActivity(), from, to));
                    }
                    // Any non-empty submit closes the dialog, whether or not the map was opened.
                    dismiss();
                }

            }
        });
        return view;
    }
}
