package javax.microedition.media.control;

import javax.microedition.media.MediaException;

/**
 * Stand-in for the camera's video control, which MicroEmulator lacks.
 */
public interface VideoControl
{
    Object initDisplayMode(int mode, Object arg);

    void setDisplayFullScreen(boolean fullScreen) throws MediaException;

    byte[] getSnapshot(String encoding) throws MediaException;
}
