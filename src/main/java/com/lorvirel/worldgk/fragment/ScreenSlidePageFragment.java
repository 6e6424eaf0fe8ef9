/*
 * Builds the page from the QuestionObj in its arguments: the question text followed by lettered
 * options. The solution view is filled at once but is revealed only when showSolution is called.
 */
package com.lorvirel.worldgk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvirel.worldgk.R;
import com.lorvirel.worldgk.dto.QuestionObj;

/**
 * One question of a test with its options; its answer and solution show on showSolution.
 */
public class ScreenSlidePageFragment extends Fragment {

    public static final String QUESTION = "question";

    private TextView solutionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen_slide_page, container, false);
        QuestionObj questionObj = (QuestionObj) getArguments().getSerializable(QUESTION);
        String text = questionObj.getQuestion();
        char option = 'A';
        // Options are lettered from A in list order; for the options Lyon and Paris, "\n\nA)
        // Lyon\n\nB) Paris" is appended after the question.
        for (String optionText : questionObj.getOptions())
            text += "\n\n" + (option++) + ") " + optionText;
        ((TextView) view.findViewById(R.id.question)).setText(text);
        solutionView = (TextView) view.findViewById(R.id.solution);
        // The answer line and the solution go into one view, so showing it reveals both.
        solutionView.setText("Answer: " + questionObj.getAnswer() + "\n\n" + questionObj.getSolution());
        return view;
    }

    /**
     * Works only after onCreateView has set solutionView.
     */
    public void showSolution() {
        solutionView.setVisibility(View.VISIBLE);
    }
}
