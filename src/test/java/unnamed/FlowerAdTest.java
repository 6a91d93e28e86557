package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.wellatro.ad.ui.blossoms.FlowerView;
import com.wellatro.news.ui.newsmain.AdReportTest;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

import javax.imageio.ImageIO;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * The falling-flower ad: the ad library hands the app a flower ad (FlowerAdManager.preloadImages),
 * whose petal image the app downloads; when the reader then refreshes the home channel, the petals
 * fall over the home screen, the server hears the ad was seen, and the close mark takes it away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class FlowerAdTest {

    @Test
    public void refreshingTheHomeChannelLetsTheFlowerAdFall() throws Exception {
        ApiData data = ApiData.load(getClass().getResourceAsStream("/start/home.json"));
        ApiServer server = new ApiServer(data);
        server.startForApp();
        HttpServer images = servePetal();
        try {
            ContentMediaDriver.bindAudioService();
            Activity home = ContentMediaDriver.launchHome();
            assertNotNull(ContentMediaDriver.waitForText(home, "City council approves the new river bridge"));

            String petal = "http://127.0.0.1:" + images.getAddress().getPort() + "/petal.png";
            AdvertisementCard ad = AdvertisementCard.parseAdCard(new JSONObject()
                    .put("aid", 7001).put("ctype", "advertisement").put("title", "Spring flowers at the garden centre")
                    .put("image_urls", new org.json.JSONArray().put(petal)));
            FlowerAdManager.preloadImages(new java.util.ArrayList<>(Collections.singletonList(ad)));
            File petalFile = new File(FlowerAdManager.buildImagePath(petal, "blossom"));
            for (int i = 0; i < 100 && !petalFile.exists(); i++) {
                ContentMediaDriver.idle();
            }
            assertTrue(petalFile.exists());

            // The reader taps the home tab again, which refreshes the channel (the refresh
            // layout's scroll runs frame by frame, so time moves on while the looper runs).
            ContentMediaDriver.click(home, "首页");
            FlowerView flower = null;
            for (int i = 0; i < 100 && flower == null; i++) {
                ContentMediaDriver.idleFrames();
                flower = findFlower(home);
            }
            assertNotNull(flower);
            assertTrue(flower.getChildCount() > 1);
            ContentMediaDriver.find(home, "\u00d7").performClick();
            assertNull(findFlower(home));

            for (int i = 0; i < 40; i++) {
                ContentMediaDriver.idleFrames();
            }
            assertTrue(AdReportTest.waitForReport(data, "view", null));
        } finally {
            images.stop(0);
            server.stop();
        }
    }

    private static FlowerView findFlower(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof FlowerView) {
                return (FlowerView) child;
            }
        }
        return null;
    }

    /** The ad's image host: serves one small petal picture. */
    private static HttpServer servePetal() throws Exception {
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < 24; y++) {
                image.setRGB(x, y, 0xE05A8C);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] bytes = png.toByteArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/petal.png", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }
}
