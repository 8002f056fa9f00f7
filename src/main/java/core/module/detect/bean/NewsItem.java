/*
 * A fraud-news entry, read by Gson from the raw news resource.
 */
package core.module.detect.bean;

public class NewsItem {

    public String title;
    public String source;
    public String url;
}
