/*
 * Maps account errors to typed exceptions by status and internal code together. Internal code
 * 24100 appears twice: under 422 it becomes InvalidUserDataException, under 404
 * InvalidPhoneNumberException, and both keys coexist because their statuses differ.
 */
package pl.quadetor.backend.exception;

import java.util.Map;

public class UserAreaExceptionMap extends BaseExceptionMap {

    @Override
    protected void mapExceptions(Map<Exception, Exception> map) {
        map.put(new HttpException(422, 24100), new InvalidUserDataException());
        map.put(new HttpException(409, 24103), new UserAlreadyRegisteredException());
        map.put(new HttpException(404, 24801), new InvalidChangePasswordHashException());
        map.put(new HttpException(404, 24100), new InvalidPhoneNumberException());
        map.put(new HttpException(429, 24250), new RegisterIPCooldownException());
    }

    public static class InvalidUserDataException extends Exception {}
    public static class UserAlreadyRegisteredException extends Exception {}
    public static class InvalidChangePasswordHashException extends Exception {}
    public static class InvalidPhoneNumberException extends Exception {}
    public static class RegisterIPCooldownException extends Exception {}
}
