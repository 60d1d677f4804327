package com.mivorio.dev73506.app108178;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A local HTTP server for the feed tests: serves the files put in it, 404 for any other path, and
 * the first gallery photo at /thumb.jpg as application/octet-stream.
 */
final class FeedServer {
    final Map<String, String> files = new HashMap<>();
    private final HttpServer server;
    final String url;

    FeedServer() throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open(Gallery4055.PHOTO_DIR + "photo1.jpg");
        byte[] thumb = in.readAllBytes();
        // Port 0 lets the system pick a free port, which is read back after start to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // /thumb.jpg is checked first, so an entry in files with that path is never served;
            // other bodies are sent UTF-8 encoded.
            byte[] body = path.equals("/thumb.jpg") ? thumb : files.containsKey(path) ? files.get(path).getBytes("UTF-8") : null;
            // Any .jpg path gets application/octet-stream and every other path text/xml, 404s
            // included.
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".jpg") ? "application/octet-stream" : "text/xml");
            // A length of -1 tells HttpServer that no body follows, which is what the 404 case
            // needs.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void stop() {
        server.stop(0);
    }

    static void setting(String name, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(name, value).commit();
    }

    /** Runs the feed service that was started, as the system would, until it is done. */
    static void runStartedService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The screen must have called startService before this, or intent is null.
        Intent intent = shadowOf(app).getNextStartedService();
        boolean[] done = new boolean[1];
        // Registered before the service runs so its notification cannot be missed; onChange runs
        // on the main looper when it is idled.
        app.getContentResolver().registerContentObserver(RssService.DONE_URI, false, new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                done[0] = true;
            }
        });
        Robolectric.buildService(RssService.class, intent).create().startCommand(0, 1);
        TestViews.idleUntil(() -> done[0]);
    }

    /** The text of view id in each row the list shows. */
    static List<String> rows(FeedSection screen, int id) throws Exception {
        ListView list = screen.refreshView.getListView();
        // Only finishes for lists short enough that every item has a view on screen.
        TestViews.idleUntil(() -> list.getChildCount() == list.getCount());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
