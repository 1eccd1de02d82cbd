// Stand-in for Kawa 1.x's gnu.lists.Consumer, which no registry here serves: where results go.
package gnu.lists;

public interface Consumer {
    void writeObject(Object value);
}
