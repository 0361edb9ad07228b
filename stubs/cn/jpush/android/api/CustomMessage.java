// Stand-in for JPush's custom (in-app) message; the stand-in has no push server, so none ever arrives.
package cn.jpush.android.api;

public class CustomMessage {
}
