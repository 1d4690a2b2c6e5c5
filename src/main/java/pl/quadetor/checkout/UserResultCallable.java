/*
 * Callable returning the User captured at construction; UserManager.updateUser uses it to produce
 * a task whose result is that user.
 */
package pl.quadetor.checkout;

import java.util.concurrent.Callable;

import pl.quadetor.model.user.User;

public final class UserResultCallable implements Callable {
  private final User user;

  public UserResultCallable(User user) {
    this.user = user;
  }

  @Override
  public final Object call() throws Exception {

      return user;
  }

}
