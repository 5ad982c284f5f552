package home;

// Stand-in for a renamed library callback interface the app's dispatch classes implement (a
// failure listener): only the member named there.
public interface HomeViewModel {
    void onFailure(Exception e);
}
