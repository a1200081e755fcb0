// Stand-in for the maker's base library stark.common.basic (not served anywhere).
package stark.common.basic.retrofit;

public interface INewReqRetCallback<T> {
    void onResult(int code, String msg, T data);
}
