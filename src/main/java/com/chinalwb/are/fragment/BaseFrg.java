/*
 * Declares an empty, non-final Fragment subclass that adds no fields or behavior of its own.
 */
package com.chinalwb.are.fragment;

import androidx.fragment.app.Fragment;

public class BaseFrg extends Fragment {
}
