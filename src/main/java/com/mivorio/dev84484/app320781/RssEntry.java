/*
 * Collects the fields of one feed item as a parser reports element names with their text,
 * resolving relative links against an item base URL and an optional feed base URL. reset clears
 * the per-item fields so one instance can be reused for the next item, while feedBaseUrl and
 * channelImage are not touched and carry over. findThumbnail falls back to the first image in the
 * item's HTML when no thumbnail element was seen.
 */
package com.mivorio.dev84484.app320781;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class RssEntry {
    String channelImage;
    private String feedBaseUrl;
    ContentResolver resolver;
    long feedId;
    private String baseUrl;
    boolean showContent;
    String defaultDate;
    boolean hasDate;
    boolean bodyOnly = false;
    String mediaLink;
    String thumbnail;
    String content;
    String encodedContent;
    String updated;
    String link;
    String pubDate;
    String description;
    String title;
    boolean active;

    RssEntry(ContentResolver resolver, long feedId, boolean showContent, boolean bodyOnly)
    {
        this.showContent = showContent;
        this.resolver = resolver;
        this.feedId = feedId;
        this.bodyOnly = bodyOnly;
        defaultDate = "";
        // defaultDate must be set before reset, which copies it into pubDate so that items without
        // a date element get the value taken at construction.
        defaultDate = DateParser.currentDate();
        reset();
        feedBaseUrl = "";
        channelImage = "";
    }

    public final void reset()
    {
        title = "";
        link = "";
        mediaLink = "";
        thumbnail = "";
        description = "";
        content = "";
        pubDate = defaultDate;
        updated = "";
        encodedContent = "";
        baseUrl = "";
        active = true;
        hasDate = false;
    }

    public final void applyElement(String localName, String text)
    {
        // Names are compared with ==, so they match only when localName is the same String
        // instance as the literal, such as an interned constant; any other name is ignored.
        if (localName == "title")
            title = text;
        else if (localName == "link")
        {
            String link = text;
            if (link.startsWith("/"))
                link = link.substring(1);
            if (link != null)
                if (!baseUrl.equals("") && link.indexOf("://") == -1)
                    this.link = baseUrl + "/" + link;
                else
                    this.link = link;
            // NUL characters are removed and surrounding whitespace trimmed after joining.
            this.link = this.link.replaceAll("\000", "");
            this.link = this.link.trim();
        }
        else if (localName == "media_link")
        {
            String link = text;
            // Handled like link, except the result is not trimmed.
            if (link != null && link.startsWith("/"))
                link = link.substring(1);
            if (link != null)
                if (!baseUrl.equals("") && link.indexOf("://") == -1)
                    this.mediaLink = baseUrl + "/" + link;
                else
                    this.mediaLink = link;
            this.mediaLink = this.mediaLink.replaceAll("\000", "");
        }
        else if (localName == "description")
        {
            String description = this.description;
            // Repeated elements are joined with one space, so "a" then "b" gives "a b".
            if (!description.equals(""))
                description += " ";
            this.description = description + text;
        }
        else if (localName == "content")
        {
            String content = this.content;
            if (!content.equals(""))
                content += " ";
            this.content = content + text;
        }
        else if (localName == "pubdate")
        {
            // Either date element marks the item as dated, but pubDate and updated are stored
            // separately.
            hasDate = true;
            pubDate = DateParser.parseToStored(text);
        }
        else if (localName == "updated")
        {
            hasDate = true;
            updated = DateParser.parseToStored(text);
        }
        else if (localName == "thumb")
        {
            thumbnail = text;
        }
        else if (localName == "encoded")
        {
            encodedContent = text;
        }
        else if (localName == "xmlbase")
        {
            String baseUrl = text;
            if (baseUrl.startsWith("/"))
                baseUrl = baseUrl.substring(1);
            if (baseUrl.endsWith("/"))
                baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
            if (this.baseUrl.equals(""))
                if (!feedBaseUrl.equals(""))
                    this.baseUrl = feedBaseUrl + "/" + baseUrl;
                else
                    this.baseUrl = baseUrl;
            else
                this.baseUrl = this.baseUrl + "/" + baseUrl;
        }
        else if (localName == "feed_xmlbase")
        {
            String feedBaseUrl = text;
            int lastSlashPos = feedBaseUrl.lastIndexOf("/");
            if (lastSlashPos != -1 && !feedBaseUrl.startsWith("//", lastSlashPos - 1) &&
                feedBaseUrl.indexOf(".", lastSlashPos) != -1)
                feedBaseUrl = feedBaseUrl.substring(0, lastSlashPos);
            if (feedBaseUrl.endsWith("/"))
                feedBaseUrl = feedBaseUrl.substring(0, feedBaseUrl.length() - 1);
            this.feedBaseUrl = feedBaseUrl;
        }
        else if (localName == "channel_image")
        {
            channelImage = text;
        }
    }

    final boolean findThumbnail(String item)
    {
        boolean thumbFound = false;
        
        // This runs only when no thumbnail is set. It returns true only if this call found one, so
        // an existing thumbnail gives false.
        if (thumbnail == null || thumbnail.equals("")) {
            Document doc = Jsoup.parse(item);
            if (doc == null)
                doc = Jsoup.parseBodyFragment(item);
            if (doc != null) {
                // Takes the src of the first img in document order; with no img, the thumbnail
                // stays empty.
                Element e = doc.select("img").first();
                if (e != null) {
                    thumbnail = e.attr("src");
                }
            }
            if (thumbnail != null && !thumbnail.equals(""))
                thumbFound = true;
        }

        return thumbFound;
    }
}
