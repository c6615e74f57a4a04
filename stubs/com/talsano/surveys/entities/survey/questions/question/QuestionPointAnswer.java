// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions.question;

import android.os.Parcel;
import android.os.Parcelable;

/** One answer option offered by a question point; the comment is what the user typed next to it. */
public class QuestionPointAnswer implements Parcelable, java.io.Serializable {
    public long id;
    public String possibleAnswer;
    public boolean addingCommentAvailable;
    public String comment;

    public QuestionPointAnswer(long id, String possibleAnswer, boolean addingCommentAvailable) {
        this.id = id;
        this.possibleAnswer = possibleAnswer;
        this.addingCommentAvailable = addingCommentAvailable;
    }

    public QuestionPointAnswer(Parcel in) {
        id = in.readLong();
        possibleAnswer = in.readString();
        addingCommentAvailable = in.readInt() != 0;
        comment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(possibleAnswer);
        dest.writeInt(addingCommentAvailable ? 1 : 0);
        dest.writeString(comment);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QuestionPointAnswer)) return false;
        QuestionPointAnswer a = (QuestionPointAnswer) o;
        return id == a.id && java.util.Objects.equals(possibleAnswer, a.possibleAnswer)
            && addingCommentAvailable == a.addingCommentAvailable && java.util.Objects.equals(comment, a.comment);
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(id, possibleAnswer, addingCommentAvailable, comment); }

    public static final Creator<QuestionPointAnswer> CREATOR = new Creator<QuestionPointAnswer>() {
        @Override public QuestionPointAnswer createFromParcel(Parcel in) { return new QuestionPointAnswer(in); }
        @Override public QuestionPointAnswer[] newArray(int size) { return new QuestionPointAnswer[size]; }
    };
}
