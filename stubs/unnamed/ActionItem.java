// Stand-in for a quick-action pop-up menu library's item (the library is not served): an id, a
// title and an icon resource.
package unnamed;

public class ActionItem {

    int id;
    String title;
    int icon;

    public ActionItem(int id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }
}
