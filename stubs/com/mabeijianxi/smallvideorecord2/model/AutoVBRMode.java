// Stand-in for the recorder's variable-bitrate H.264 setting; the stand-in compressor re-encodes nothing.
package com.mabeijianxi.smallvideorecord2.model;

public class AutoVBRMode {
}
