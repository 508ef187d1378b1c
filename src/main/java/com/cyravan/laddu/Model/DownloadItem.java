package com.cyravan.laddu.Model;

/**
 * One downloaded video, kept on the device by Hawk (lists under "my_downloads_temp" and
 * "my_downloads_list"), so it stays a plain class. id is kept as a String because callers compare
 * it with the String ids the server sends.
 */
public class DownloadItem {

    private String userId;
    private String id;
    private String title;
    private String type;
    private String path;
    private String image;
    private String description;
    private String category;
    private int element;
    private long downloadId;
    private String duration;

    public DownloadItem(String userId, int id, String title, String type, String path, String image,
                        String description, String category, int element, long downloadId) {
        this.userId = userId;
        this.id = String.valueOf(id);
        this.title = title;
        this.type = type;
        this.path = path;
        this.image = image;
        this.description = description;
        this.category = category;
        this.element = element;
        this.downloadId = downloadId;
    }

    public String getUserId() {
        return userId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public int getElement() {
        return element;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
