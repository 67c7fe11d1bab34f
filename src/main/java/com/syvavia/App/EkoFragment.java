package com.syvavia.App;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class EkoFragment extends Fragment {
}
