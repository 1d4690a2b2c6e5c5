/*
 * Callable that returns the User given at construction, letting UserManager wrap a user in a task.
 */
package pl.quadetor.checkout;

import java.util.concurrent.Callable;

import pl.quadetor.model.user.User;

public final class UserCallable implements Callable {
  private final User user;

  public UserCallable(User user) {
    this.user = user;
  }

  @Override
  public final Object call() throws Exception {

      return user;
  }

}
