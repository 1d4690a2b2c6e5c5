/*
 * Parses options from PollApi with PollOptionParser and builds vote bodies with
 * PollVoteJsonBuilder. Unlike the menu and order repositories, it adds no exception-mapping step,
 * so API errors reach callers as raised.
 */
package pl.quadetor.services.poll;

import bolts.Task;

import com.google.gson.JsonObject;

import java.util.List;

import pl.quadetor.json.PollVoteJsonBuilder;
import pl.quadetor.parsing.PollOptionListParser;
import pl.quadetor.parsing.PollOptionParser;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.poll.PollOption;

public class PollRepositoryImpl implements PollRepository {
    private final PollApi api;
    private final PollVoteJsonBuilder requestMapper;
    private final PollOptionListParser optionMapper;

    public PollRepositoryImpl(final PollApi api) {
        this.api = api;
        this.requestMapper = new PollVoteJsonBuilder();
        this.optionMapper = new PollOptionParser();
    }

    @Override
    public Task<List<PollOption>> getOptions() {
        return api.getOptions()
                .onSuccess(t -> optionMapper.parsePollOptions(t.getResult()));
    }

    @Override
    public Task<Void> submitAnswer(final OrderConfirmation orderConfirmation, final PollOption selectedOption) {
        // The vote JSON is built before the call, and the API task is returned as is, completing
        // with a null result on success.
        final JsonObject json = requestMapper.buildPollVote(orderConfirmation, selectedOption);
        return api.submitAnswers(json);
    }
}
