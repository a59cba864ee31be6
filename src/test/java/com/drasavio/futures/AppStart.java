package com.drasavio.futures;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.drasavio.futures.units.startup.page.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the server stand-in, launches StartupActivity as a phone
 * would and follows the app's own commands, tapping the guide's "go" and the portal's "try as
 * guest" as a user would; for each page that opens it prints the page's class and texts and saves
 * a screenshot under target/screens/. Not a test: run it with
 * mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final AppDriver app = new AppDriver();
    private int shot;

    @Test
    public void firstStart() throws Exception {
        AppDriver.newServer();
        System.out.println("== first start (empty data pool)");
        follow(app.start(StartupActivity.class));
    }

    @Test
    public void laterStart() throws Exception {
        AppDriver.newServer();
        AppDriver.startedBefore();
        System.out.println("== later start");
        follow(app.start(StartupActivity.class));
    }

    private void follow(Activity page) throws Exception {
        while (true) {
            show(page);
            View go = page.findViewById(R.id.btnGoNow);
            if (go != null && go.getVisibility() == View.VISIBLE) {
                System.out.println("   (taps " + ((android.widget.TextView) go).getText() + ")");
                go.performClick();
            }
            View guest = page.findViewById(R.id.tv_user_try);
            if (guest != null && guest.getVisibility() == View.VISIBLE) {
                System.out.println("   (taps " + ((android.widget.TextView) guest).getText() + ")");
                guest.performClick();
            }
            try {
                page = app.follow();
            } catch (AssertionError waitingForTheUser) {
                return;
            }
        }
    }

    private void show(Activity page) throws Exception {
        AppDriver.settle();
        System.out.println("-> " + page.getClass().getName());
        System.out.println("   texts: " + AppDriver.texts(page));
        View root = page.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", ++shot, page.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot: " + file);
        }
    }
}
