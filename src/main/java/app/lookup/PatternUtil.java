/*
 * Regex helpers and thin wrappers over HttpPageFetcher. The three fetch methods build a fetcher,
 * set its timeout, run one request and return a two-element array of the body and the HTTP status
 * as a string. fetchBlacklist also hands the response cookies back through a CookieHolder.
 * findGroup walks the matches of a pattern to the nth one and returns a capture group; extractCode
 * and findNthGroup are fixed-argument shortcuts to it.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternUtil {

    // Returns the number of matches plus one.
    public static int countMatches(String input, String pattern) {
        Matcher matcher = Pattern.compile(pattern).matcher(input);
        // Starting at 1 makes the result the count of pieces between matches: "a,b,c" with ","
        // gives 3, and an input with no match gives 1.
        int count = 1;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    @Deprecated
    public static String[] lookupLegacy(
            String url,
            int method,
            ArrayList params,
            HashMap cookies,
            HashMap headers,
            boolean rawBody,
            String requestBody,
            int timeout) {

        HttpPageFetcher fetcher = new HttpPageFetcher(
                url, method, params, cookies, headers, rawBody, requestBody);

        fetcher.timeout = timeout;

        String body = fetcher.execute2();
        String status = String.valueOf(fetcher.statusCode);

        return new String[]{body, status};
    }

    public static String[] lookupWithFlag(
            String url,
            int method,
            ArrayList params,
            List cookies,
            HashMap headers,
            boolean rawBody,
            String requestBody,
            int timeout,
            boolean ssl) {

        HttpPageFetcher fetcher = new HttpPageFetcher(
                url, method, params, cookies, headers, rawBody, requestBody);

        fetcher.timeout = timeout;

        String body = fetcher.executeWithSslOption(url, ssl);
        String status = String.valueOf(fetcher.statusCode);

        return new String[]{body, status};
    }

    public static String[] fetchBlacklist(
            String url,
            int method,
            ArrayList params,
            List cookies,
            HashMap requestHeaders,
            CookieHolder cookieHolder,
            int timeout) {

        HttpPageFetcher fetcher = new HttpPageFetcher(
                url, method, params, cookies, requestHeaders, false, null);

        fetcher.timeout = timeout;

        String body = fetcher.executeWithBuilder(url);
        String status = String.valueOf(fetcher.statusCode);

        // A null holder means the caller does not get the cookies back.
        if (cookieHolder != null) {
            cookieHolder.cookies = fetcher.cookies;
        }

        return new String[]{body, status};
    }

    /**
     * nthMatch is 1-based: with body "x1 x2 x3", pattern "x(\d)", nthMatch 2 and group 1, it
     * returns "2". With fewer than nthMatch matches, or nthMatch of 0 or less, it returns an empty
     * string. A group number beyond the pattern's groups throws IndexOutOfBoundsException on the
     * first match.
     */
    public static String findGroup(int nthMatch, int group, String body, String pattern) {
        Pattern itemdata = Pattern.compile(pattern);
        Matcher matcher = itemdata.matcher(body);
        int matchCount = 0;
        while (matcher.find()) {
            matchCount++;
            if (matchCount == nthMatch) return matcher.group(group);
            matcher.group(group);
        }
        return "";
    }

    public static String extractCode(String content) {
        // Matches "==", one or more digits, then the shortest text up to the next "=", and returns
        // that text: "ab==12xyz=c" gives "xyz".
        return findGroup(1, 1, content, "==[0-9]{1,}(.*?)=");
    }

    public static String findNthGroup(int nthMatch, String body, String pattern) {
        return findGroup(nthMatch, 1, body, pattern);
    }

}
