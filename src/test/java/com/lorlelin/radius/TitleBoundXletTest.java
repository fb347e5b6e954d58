package com.lorlelin.radius;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

import org.dvb.io.ixc.IxcRegistry;
import org.junit.Test;

import player.BDPlayer;

public class TitleBoundXletTest {
    static final List messages = Collections.synchronizedList(new ArrayList());

    /** A menu application that only binds the messenger, as StandardMenuXlet does. */
    public static class RecordingMenuXlet implements Xlet {
        public void initXlet(XletContext context) {
            try {
                IxcRegistry.bind(context, MessengerConfig.getMessengerName(), new IXletMessenger() {
                    public void deliverMessage(int type, int title) throws RemoteException {
                        messages.add(type + "," + title);
                    }
                });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        public void startXlet() {
        }

        public void pauseXlet() {
        }

        public void destroyXlet(boolean unconditional) {
        }
    }

    @Test
    public void titleStartAndStopReachTheMenuApplicationOverIxc() throws Exception {
        File dir = Files.createTempDirectory("bdplayer").toFile();
        new File(dir, "disc/BDMV").mkdirs();
        System.setProperty("bdplayer.menuXlet", RecordingMenuXlet.class.getName());

        BDPlayer player = BDPlayer.boot(new String[] {new File(dir, "disc").getPath(), "--no-window",
                "--storage", new File(dir, "storage").getPath()});
        player.command("title 3");
        player.shutdown();

        assertEquals(Arrays.asList(new String[] {"1,0", "0,3", "1,3"}), messages);
    }
}
