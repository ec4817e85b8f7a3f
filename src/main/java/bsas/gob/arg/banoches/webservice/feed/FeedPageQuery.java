/*
 * Base of GET requests for one feed page. The feed is attached before execution, the HTTP status
 * is checked, and the body is parsed as JSON and passed to the subclass's parsePage on the
 * background thread. A non-OK status, a read failure or a JSON error becomes an
 * HttpParseException, which the request base class reports to the failure listener.
 */
package bsas.gob.arg.banoches.webservice.feed;

import android.content.Context;

import bsas.gob.arg.banoches.webservice.requests.BaNochesHttpRequest;
import bsas.gob.arg.feed.entities.Feed;
import bsas.gob.arg.feed.entities.FeedPage;
import bsas.gob.arg.http.HttpCode;
import bsas.gob.arg.http.HttpParseException;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one page of a feed; subclasses build the URL from the feed and parse the page.
 */
public abstract class FeedPageQuery<E> extends BaNochesHttpRequest<FeedPage<E>> {

    /**
     * Set by FeedView.loadPage before execute, and null until then.
     */
    private Feed<E> feed;

    public FeedPageQuery(Context context) {
        super(context);
    }

    public Feed<E> getFeed() {
        return feed;
    }

    public void setFeed(Feed<E> feed) {
        this.feed = feed;
    }

    @Override
    protected String getHttpMethod() {
        return "GET";
    }

    @Override
    protected FeedPage<E> parseResponse(Response response) throws HttpParseException {
        // Non-OK codes fail before the body is read, so an error body is never parsed.
        if (response.code() != HttpCode.OK) {
            throw new HttpParseException("Status code indicates error: " + response.code());
        }
        try {
            return parsePage(new JSONObject(response.body().string()));
        } catch (IOException | JSONException e) {
            throw new HttpParseException(e);
        }
    }

    protected abstract FeedPage<E> parsePage(JSONObject jsonObject) throws JSONException;
}
