package messaging;

// Stand-in for a renamed internal of Firebase Messaging that the app's dispatch classes name
// (Firebase Messaging is not served): a plain holder of the members named there.
// The token request whose task answer the dispatch class reads.
public final class RegistrationRequest {
}
