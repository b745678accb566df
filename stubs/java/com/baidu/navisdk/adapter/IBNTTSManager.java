// Stand-in for Baidu Navi SDK (com.baidu.navisdk.adapter), which no registry serves: only what this app calls, written from its callers.
package com.baidu.navisdk.adapter;

/** Voice prompts; the app gives its own TTS player callback. */
public interface IBNTTSManager {
    interface IBNOuterTTSPlayerCallback {
        int getTTSState();

        int playTTSText(String text, String speechId, int type, String extra);

        void stopTTS();
    }

    void initTTS(IBNOuterTTSPlayerCallback callback);
}
