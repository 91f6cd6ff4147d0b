package com.solvatro.utopkids.services;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;

/**
 * Builds the YouTube Data API client. The system property youtube.rootUrl, when set, points it at
 * another server than the library's own.
 */
public class YouTubeAPI {

    public static YouTube create() {
        YouTube.Builder builder = new YouTube.Builder(new NetHttpTransport(), JacksonFactory.getDefaultInstance(), null)
                .setApplicationName("UtopKids");
        String rootUrl = System.getProperty("youtube.rootUrl");
        if (rootUrl != null) {
            builder.setRootUrl(rootUrl);
        }
        return builder.build();
    }
}
