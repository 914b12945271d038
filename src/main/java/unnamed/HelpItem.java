/*
 * Holds one help entry as a mutable bean whose id, title and content are set and read only through
 * their accessors; unset fields read 0 or null.
 */
package unnamed;

public class HelpItem {

    private long id;
    private String title;
    private String content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
