package com.evroren.newmath;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings: the white theme and full screen check boxes, stored in the default shared preferences.
 */
public class PreferenceAct extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
