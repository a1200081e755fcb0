// Stand-in for the maker's base library stark.common.basic (not served anywhere).
package stark.common.basic.retrofit;

public interface IReqRetCallback<T> {
    void onResult(boolean success, String msg, T data);
}
