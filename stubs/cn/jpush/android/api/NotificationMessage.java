// Stand-in for JPush's notification message; the stand-in has no push server, so none ever arrives.
package cn.jpush.android.api;

public class NotificationMessage {
}
