package com.syredor.android.baiduspeech.recog;

/** The recognition settings that a screen may keep; the screens here pass theirs as a map. */
public class CommonRecogParams {
}
