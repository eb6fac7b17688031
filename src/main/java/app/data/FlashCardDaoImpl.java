/*
 * Reads and writes rows of flash_card_table for FlashCard objects: inserts, content edits, a
 * level-by-level review ladder, counts and queries over ranges of unique_id. Write methods use
 * statement holders built once in the constructor. Each one takes its holder's statement, binds
 * arguments by position, runs it with the __db calls a, g, l and h, and in finally clears the
 * holder's flag. Read methods build a fresh k statement from the SQL and its argument count, run
 * it through d.u.o.b_2.b, map the Cursor into FlashCard, SubTopicModel, Integer or a count, then
 * close the cursor and call F on the statement. Review state lives in nth_review and date:
 * updateSchedule lifts a card from level 0 to 1, updateAnswerStatus climbs it while passed is
 * true, and countDue and getCardIdsForLevel pick cards whose date has come.
 */
package app.data;

import android.database.Cursor;

import com.lorvevel.memoneet.pojos.SubTopicModel;

import d.i.b.g_2;
import d.u.e_2;
import d.u.i_2;
import d.u.k;
import d.u.m;
import d.w.a.f_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements FlashCardDao over the i_2 given to the constructor. Every method calls __db.b()
 * before touching a statement, and each write method reuses the statement from its own m holder
 * instead of building a k statement per call.
 */
@SuppressWarnings("unchecked")
public final class FlashCardDaoImpl implements FlashCardDao {
  /**
   * One database handle, shared by the insert adapter and all four m holders built in the
   * constructor.
   */
  public final i_2 __db;

  /**
   * Holder for the INSERT; its e override copies one FlashCard's fields into the 15 placeholders.
   */
  public final e_2<FlashCard> __insertionAdapterOfFlashCard;

  /**
   * Each m field pairs with one UPDATE text returned by its c override. After the write, the
   * method's finally block clears the holder's a flag when the statement it got is the holder's c.
   */
  public final m __preparedStmtOfUpdateCardContent;

  public final m __preparedStmtOfScheduleReview;

  public final m __preparedStmtOfMarkCompleted;

  public final m __preparedStmtOfAdvanceReview;

  /**
   * Creates the insert adapter and the four UPDATE holders on the same __db; their SQL text is
   * fixed here, and only the bound arguments change from call to call.
   */
  public FlashCardDaoImpl(i_2 __db) {
    this.__db = __db;
    // The column list fixes the bind positions used in e: unique_id is 1, question to topic_name
    // are 2 to 5, difficulty_level is 6, the options are 7 to 10, card_type is 11, quiz_type is
    // 12, nth_review is 13, date is 14 and completed is 15.
    this.__insertionAdapterOfFlashCard = new e_2<FlashCard>(__db) {
      @Override
      public String c() {
        // OR ABORT makes a constraint conflict fail this statement and back out its changes,
        // rather than replace or skip the existing row.
        return "INSERT OR ABORT INTO `flash_card_table` (`unique_id`,`question`,`answer`,`explanation`,`topic_name`,`difficulty_level`,`option_a`,`option_b`,`option_c`,`option_d`,`card_type`,`quiz_type`,`nth_review`,`date`,`completed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(f_2 stmt, FlashCard value) {
        stmt.w(1, value.id);
        // Each nullable String field takes the m branch when null and the h branch otherwise, so h
        // is never handed a null. Int fields such as id and difficultyLevel go straight to w.
        if (value.question == null) {
          stmt.m(2);
        } else {
          stmt.h(2, value.question);
        }
        if (value.answer == null) {
          stmt.m(3);
        } else {
          stmt.h(3, value.answer);
        }
        if (value.explanation == null) {
          stmt.m(4);
        } else {
          stmt.h(4, value.explanation);
        }
        if (value.topic == null) {
          stmt.m(5);
        } else {
          stmt.h(5, value.topic);
        }
        stmt.w(6, value.difficultyLevel);
        if (value.optionA == null) {
          stmt.m(7);
        } else {
          stmt.h(7, value.optionA);
        }
        if (value.optionB == null) {
          stmt.m(8);
        } else {
          stmt.h(8, value.optionB);
        }
        if (value.optionC == null) {
          stmt.m(9);
        } else {
          stmt.h(9, value.optionC);
        }
        if (value.optionD == null) {
          stmt.m(10);
        } else {
          stmt.h(10, value.optionD);
        }
        if (value.cardType == null) {
          stmt.m(11);
        } else {
          stmt.h(11, value.cardType);
        }
        if (value.type == null) {
          stmt.m(12);
        } else {
          stmt.h(12, value.type);
        }
        stmt.w(13, value.nthReview);
        // The date is first turned into a Long by g_2.w. A null result takes the same m branch as
        // a null String; otherwise the Long is bound with w.
        final Long _tmp = g_2.w(value.date);
        if (_tmp == null) {
          stmt.m(14);
        } else {
          stmt.w(14, _tmp);
        }
        // completed is bound as a plain int, so any number in the field is stored as is. markSeen
        // later writes 1 here, and countCompletedInRange matches only 1.
        stmt.w(15, value.completed);
      }
    };
    this.__preparedStmtOfUpdateCardContent = new m(__db) {
      @Override
      public String c() {
        // Rewrites the text fields and quiz_type of one card by unique_id. difficulty_level,
        // card_type, nth_review, date and completed are left untouched, so an edit keeps the
        // card's review progress.
        final String _query = "UPDATE flash_card_table SET question = ?, answer = ?, explanation = ?, topic_name = ?, option_a = ?, option_b = ?, option_c = ?, option_d = ?, quiz_type = ? WHERE unique_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfScheduleReview = new m(__db) {
      @Override
      public String c() {
        // Only a card still at level 0 matches. A second call for the same id changes nothing and
        // cannot overwrite a date already set; the first call moves the card to level 1 with the
        // given date.
        final String _query = "UPDATE flash_card_table SET nth_review = 1, date = ? WHERE unique_id = ? AND nth_review == 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkCompleted = new m(__db) {
      @Override
      public String c() {
        final String _query = "UPDATE flash_card_table SET completed = 1 WHERE unique_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfAdvanceReview = new m(__db) {
      @Override
      public String c() {
        // Both SET expressions read the row's old nth_review. Example: nth_review 3, date D,
        // passed bound as 1 gives nth_review 4 and date D + 3 * 86400000. With passed 0 the level
        // stays at 3, but date still moves by the same amount. At level 7 the level becomes 8 and
        // date stays put. Rows at 8 no longer match, and at level 0 date moves by zero.
        final String _query = "UPDATE flash_card_table SET nth_review = (CASE ? WHEN 1 THEN nth_review + 1 ELSE nth_review END), date = (CASE nth_review != 7 WHEN 1 THEN date + (86400000 * nth_review) ELSE date END) WHERE unique_id = ? AND nth_review < 8";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public void insertCard(FlashCard card) {
    // Order matters here. b comes first, then a and g. l is reached only when f returns without
    // throwing, while h runs in finally either way, so a failed insert still reaches h.
    __db.b();
    __db.a();
    __db.g();
    try {
      __insertionAdapterOfFlashCard.f(card);
      __db.l();
    } finally {
      __db.h();
    }
  }

  @Override
  public FlashCard getCard(int id) {
    // Looks up at most one card. The id is the only argument, matching the count 1 passed to k.o.
    final String _sql = "SELECT * FROM flash_card_table WHERE unique_id == ?";
    final k _statement = k.o(_sql, 1);
    int _argIndex = 1;
    _statement.w(_argIndex, id);
    __db.b();
    final Cursor _cursor = d.u.o.b_2.b(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the mapping does
      // not depend on the table's column order.
      final int _cursorIndexOfUniqueId = g_2.y(_cursor, "unique_id");
      final int _cursorIndexOfQuestion = g_2.y(_cursor, "question");
      final int _cursorIndexOfAnswer = g_2.y(_cursor, "answer");
      final int _cursorIndexOfExplanation = g_2.y(_cursor, "explanation");
      final int _cursorIndexOfTopicName = g_2.y(_cursor, "topic_name");
      final int _cursorIndexOfDifficultyLevel = g_2.y(_cursor, "difficulty_level");
      final int _cursorIndexOfOptionA = g_2.y(_cursor, "option_a");
      final int _cursorIndexOfOptionB = g_2.y(_cursor, "option_b");
      final int _cursorIndexOfOptionC = g_2.y(_cursor, "option_c");
      final int _cursorIndexOfOptionD = g_2.y(_cursor, "option_d");
      final int _cursorIndexOfCardType = g_2.y(_cursor, "card_type");
      final int _cursorIndexOfQuizType = g_2.y(_cursor, "quiz_type");
      final int _cursorIndexOfNthReview = g_2.y(_cursor, "nth_review");
      final int _cursorIndexOfDate = g_2.y(_cursor, "date");
      final int _cursorIndexOfCompleted = g_2.y(_cursor, "completed");
      final FlashCard _result;
      // When no row matches, the result is null rather than an exception, so callers must check
      // for null.
      if(_cursor.moveToFirst()) {
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final String _tmpExplanation;
        if (_cursor.isNull(_cursorIndexOfExplanation)) {
          _tmpExplanation = null;
        } else {
          _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        }
        final String _tmpTopicName;
        if (_cursor.isNull(_cursorIndexOfTopicName)) {
          _tmpTopicName = null;
        } else {
          _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
        }
        final int _tmpDifficultyLevel;
        _tmpDifficultyLevel = _cursor.getInt(_cursorIndexOfDifficultyLevel);
        final String _tmpOptionA;
        if (_cursor.isNull(_cursorIndexOfOptionA)) {
          _tmpOptionA = null;
        } else {
          _tmpOptionA = _cursor.getString(_cursorIndexOfOptionA);
        }
        final String _tmpOptionB;
        if (_cursor.isNull(_cursorIndexOfOptionB)) {
          _tmpOptionB = null;
        } else {
          _tmpOptionB = _cursor.getString(_cursorIndexOfOptionB);
        }
        final String _tmpOptionC;
        if (_cursor.isNull(_cursorIndexOfOptionC)) {
          _tmpOptionC = null;
        } else {
          _tmpOptionC = _cursor.getString(_cursorIndexOfOptionC);
        }
        final String _tmpOptionD;
        if (_cursor.isNull(_cursorIndexOfOptionD)) {
          _tmpOptionD = null;
        } else {
          _tmpOptionD = _cursor.getString(_cursorIndexOfOptionD);
        }
        final String _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        }
        final String _tmpQuizType;
        if (_cursor.isNull(_cursorIndexOfQuizType)) {
          _tmpQuizType = null;
        } else {
          _tmpQuizType = _cursor.getString(_cursorIndexOfQuizType);
        }
        final int _tmpNthReview;
        _tmpNthReview = _cursor.getInt(_cursorIndexOfNthReview);
        // The constructor takes 13 values. date and completed are not among them and are set on
        // the object afterwards.
        _result = new FlashCard(_tmpUniqueId,_tmpQuestion,_tmpAnswer,_tmpExplanation,_tmpTopicName,_tmpDifficultyLevel,_tmpOptionA,_tmpOptionB,_tmpOptionC,_tmpOptionD,_tmpCardType,_tmpQuizType,_tmpNthReview);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        // A NULL date column becomes a null Long here, and the card gets whatever g_2.h0 returns
        // for it.
        _result.date = g_2.h0(_tmp);
        _result.completed = _cursor.getInt(_cursorIndexOfCompleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and F is called even when mapping throws, so neither is left open.
      _cursor.close();
      _statement.F();
    }
  }

  @Override
  public void updateCardContent(int id, String question, String answer, String explanation,
      String topicName, String optionA, String optionB, String optionC, String optionD,
      String quizType) {
    __db.b();
    // The statement comes from the holder and goes back to it in finally, so all ten arguments are
    // bound fresh on every call.
    final f_2 _stmt = __preparedStmtOfUpdateCardContent.a();
    int _argIndex = 1;
    if (question == null) {
      _stmt.m(_argIndex);
    } else {
      _stmt.h(_argIndex, question);
    }
    _argIndex = 2;
    if (answer == null) {
      _stmt.m(_argIndex);
    } else {
      _stmt.h(_argIndex, answer);
    }
    _argIndex = 3;
    if (explanation == null) {
      _stmt.m(_argIndex);
    } else {
      _stmt.h(_argIndex, explanation);
    }
    _argIndex = 4;
    if (topicName == null) {
      _stmt.m(_argIndex);
    } else {
      _stmt.h(_argIndex, topicName);
    }
    _argIndex = 5;
    if (optionA == null) {
      _stmt.m(_argIndex);
    } else {
      _stmt.h(_argIndex, optionA);
    }
    _argIndex = 6;
    if (optionB == null) {
      _stmt.m(_argIndex);
    } else {
      _stmt.h(_argIndex, optionB);
    }
    _argIndex = 7;
    if (optionC == null) {
      _stmt.m(_argIndex);
    } else {
      _stmt.h(_argIndex, optionC);
    }
    _argIndex = 8;
    if (optionD == null) {
      _stmt.m(_argIndex);
    } else {
      _stmt.h(_argIndex, optionD);
    }
    _argIndex = 9;
    if (quizType == null) {
      _stmt.m(_argIndex);
    } else {
      _stmt.h(_argIndex, quizType);
    }
    _argIndex = 10;
    // The id goes last, at position 10, because the WHERE placeholder follows the nine SET values.
    _stmt.w(_argIndex, id);
    // Same sequence as insertCard: the update runs inside a, g and the try, l only after i
    // returns, and h in finally.
    __db.a();
    __db.g();
    try {
      _stmt.i();
      __db.l();
    } finally {
      __db.h();
      // release the shared statement
      if (_stmt == __preparedStmtOfUpdateCardContent.c) {
        __preparedStmtOfUpdateCardContent.a.set(false);
      }
    }
  }

  @Override
  public void updateSchedule(int id, Date startDate) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfScheduleReview.a();
    int _argIndex = 1;
    // The Date passes through g_2.w just like the date field on insert; a null result is sent to m
    // instead of w.
    final Long _tmp = g_2.w(startDate);
    if (_tmp == null) {
      _stmt.m(_argIndex);
    } else {
      _stmt.w(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.w(_argIndex, id);
    __db.a();
    __db.g();
    try {
      _stmt.i();
      __db.l();
    } finally {
      __db.h();
      // release the shared statement
      if (_stmt == __preparedStmtOfScheduleReview.c) {
        __preparedStmtOfScheduleReview.a.set(false);
      }
    }
  }

  @Override
  public void markSeen(int id) {
    __db.b();
    // Sets completed to 1 for one id, whatever its review level. Repeated calls leave it at 1, and
    // an id with no row changes nothing.
    final f_2 _stmt = __preparedStmtOfMarkCompleted.a();
    int _argIndex = 1;
    _stmt.w(_argIndex, id);
    __db.a();
    __db.g();
    try {
      _stmt.i();
      __db.l();
    } finally {
      __db.h();
      // release the shared statement
      if (_stmt == __preparedStmtOfMarkCompleted.c) {
        __preparedStmtOfMarkCompleted.a.set(false);
      }
    }
  }

  @Override
  public void updateAnswerStatus(int id, boolean passed) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfAdvanceReview.a();
    int _argIndex = 1;
    // passed is bound as 1 or 0. The first CASE in the SQL compares it with 1 to decide whether
    // nth_review climbs.
    _stmt.w(_argIndex, passed ? 1 : 0);
    _argIndex = 2;
    _stmt.w(_argIndex, id);
    __db.a();
    __db.g();
    try {
      _stmt.i();
      __db.l();
    } finally {
      __db.h();
      // release the shared statement
      if (_stmt == __preparedStmtOfAdvanceReview.c) {
        __preparedStmtOfAdvanceReview.a.set(false);
      }
    }
  }

  @Override
  public int countDue(Date today) {
    // Counts cards that have been scheduled (nth_review not 0) and whose date is at or before
    // today, across every level, including 8.
    final String _sql = "SELECT COUNT(*) FROM flash_card_table WHERE nth_review != 0  AND date <= ? ";
    final k _statement = k.o(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = g_2.w(today);
    if (_tmp == null) {
      _statement.m(_argIndex);
    } else {
      _statement.w(_argIndex, _tmp);
    }
    __db.b();
    final Cursor _cursor = d.u.o.b_2.b(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields exactly one row, so the 0 fallback only covers an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.F();
    }
  }

  @Override
  public List<Integer> getCardIdsForLevel(Date today, int nthReview) {
    // Returns ids of cards at exactly the given level whose date is at or before today, unlike
    // countDue, which spans all non-zero levels.
    final String _sql = "SELECT unique_id FROM flash_card_table WHERE nth_review == ? AND date <= ? ";
    final k _statement = k.o(_sql, 2);
    int _argIndex = 1;
    _statement.w(_argIndex, nthReview);
    _argIndex = 2;
    final Long _tmp = g_2.w(today);
    if (_tmp == null) {
      _statement.m(_argIndex);
    } else {
      _statement.w(_argIndex, _tmp);
    }
    __db.b();
    final Cursor _cursor = d.u.o.b_2.b(__db, _statement, false, null);
    try {
      // The list is sized to the row count up front. Ids are collected in cursor order, since the
      // query has no ORDER BY.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL in the column adds a null element instead of skipping the row.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.F();
    }
  }

  @Override
  public int countCompletedInRange(int start, int end) {
    // Both bounds are inclusive: with start 1 and end 10, ids 1 and 10 both count, and a start
    // greater than end gives 0. Only completed equal to exactly 1 counts.
    final String _sql = "SELECT COUNT(*) FROM flash_card_table WHERE unique_id >= ? AND unique_id <= ? AND completed == 1";
    final k _statement = k.o(_sql, 2);
    int _argIndex = 1;
    _statement.w(_argIndex, start);
    _argIndex = 2;
    _statement.w(_argIndex, end);
    __db.b();
    final Cursor _cursor = d.u.o.b_2.b(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.F();
    }
  }

  @Override
  public int countCardsInRange(int start, int end) {
    // Same inclusive range as countCompletedInRange without the completed filter, so the two
    // counts line up for the same start and end.
    final String _sql = "SELECT COUNT(*) FROM flash_card_table WHERE unique_id >= ? AND unique_id <= ?";
    final k _statement = k.o(_sql, 2);
    int _argIndex = 1;
    _statement.w(_argIndex, start);
    _argIndex = 2;
    _statement.w(_argIndex, end);
    __db.b();
    final Cursor _cursor = d.u.o.b_2.b(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.F();
    }
  }

  @Override
  public List<FlashCard> getCardsInRange(int start, int end) {
    // Returns every card with unique_id from start to end inclusive, mapped as in getCard, in
    // cursor order since there is no ORDER BY.
    final String _sql = "SELECT * FROM flash_card_table WHERE unique_id >= ? AND unique_id <= ?";
    final k _statement = k.o(_sql, 2);
    int _argIndex = 1;
    _statement.w(_argIndex, start);
    _argIndex = 2;
    _statement.w(_argIndex, end);
    __db.b();
    final Cursor _cursor = d.u.o.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueId = g_2.y(_cursor, "unique_id");
      final int _cursorIndexOfQuestion = g_2.y(_cursor, "question");
      final int _cursorIndexOfAnswer = g_2.y(_cursor, "answer");
      final int _cursorIndexOfExplanation = g_2.y(_cursor, "explanation");
      final int _cursorIndexOfTopicName = g_2.y(_cursor, "topic_name");
      final int _cursorIndexOfDifficultyLevel = g_2.y(_cursor, "difficulty_level");
      final int _cursorIndexOfOptionA = g_2.y(_cursor, "option_a");
      final int _cursorIndexOfOptionB = g_2.y(_cursor, "option_b");
      final int _cursorIndexOfOptionC = g_2.y(_cursor, "option_c");
      final int _cursorIndexOfOptionD = g_2.y(_cursor, "option_d");
      final int _cursorIndexOfCardType = g_2.y(_cursor, "card_type");
      final int _cursorIndexOfQuizType = g_2.y(_cursor, "quiz_type");
      final int _cursorIndexOfNthReview = g_2.y(_cursor, "nth_review");
      final int _cursorIndexOfDate = g_2.y(_cursor, "date");
      final int _cursorIndexOfCompleted = g_2.y(_cursor, "completed");
      // Sized to the row count, so an empty range gives an empty list rather than null.
      final List<FlashCard> _result = new ArrayList<FlashCard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FlashCard _item;
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final String _tmpExplanation;
        if (_cursor.isNull(_cursorIndexOfExplanation)) {
          _tmpExplanation = null;
        } else {
          _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        }
        final String _tmpTopicName;
        if (_cursor.isNull(_cursorIndexOfTopicName)) {
          _tmpTopicName = null;
        } else {
          _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
        }
        final int _tmpDifficultyLevel;
        _tmpDifficultyLevel = _cursor.getInt(_cursorIndexOfDifficultyLevel);
        final String _tmpOptionA;
        if (_cursor.isNull(_cursorIndexOfOptionA)) {
          _tmpOptionA = null;
        } else {
          _tmpOptionA = _cursor.getString(_cursorIndexOfOptionA);
        }
        final String _tmpOptionB;
        if (_cursor.isNull(_cursorIndexOfOptionB)) {
          _tmpOptionB = null;
        } else {
          _tmpOptionB = _cursor.getString(_cursorIndexOfOptionB);
        }
        final String _tmpOptionC;
        if (_cursor.isNull(_cursorIndexOfOptionC)) {
          _tmpOptionC = null;
        } else {
          _tmpOptionC = _cursor.getString(_cursorIndexOfOptionC);
        }
        final String _tmpOptionD;
        if (_cursor.isNull(_cursorIndexOfOptionD)) {
          _tmpOptionD = null;
        } else {
          _tmpOptionD = _cursor.getString(_cursorIndexOfOptionD);
        }
        final String _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        }
        final String _tmpQuizType;
        if (_cursor.isNull(_cursorIndexOfQuizType)) {
          _tmpQuizType = null;
        } else {
          _tmpQuizType = _cursor.getString(_cursorIndexOfQuizType);
        }
        final int _tmpNthReview;
        _tmpNthReview = _cursor.getInt(_cursorIndexOfNthReview);
        // date and completed are set after the 13-argument constructor, just as in getCard.
        _item = new FlashCard(_tmpUniqueId,_tmpQuestion,_tmpAnswer,_tmpExplanation,_tmpTopicName,_tmpDifficultyLevel,_tmpOptionA,_tmpOptionB,_tmpOptionC,_tmpOptionD,_tmpCardType,_tmpQuizType,_tmpNthReview);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.date = g_2.h0(_tmp);
        _item.completed = _cursor.getInt(_cursorIndexOfCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.F();
    }
  }

  @Override
  public List<SubTopicModel> getSubTopics(int start, int end) {
    // Gives one row per distinct topic_name in the range, with card_count rows and the ids joined
    // by commas in an order SQLite does not fix. ORDER BY compares these strings as text, so a
    // group starting "10,11" sorts before one starting "9". Rows with a NULL topic_name form one
    // group.
    final String _sql = "SELECT GROUP_CONCAT(unique_id) as unique_ids , topic_name, COUNT(*) as card_count FROM flash_card_table WHERE unique_id >= ? AND unique_id <= ? GROUP BY topic_name ORDER BY unique_ids";
    final k _statement = k.o(_sql, 2);
    int _argIndex = 1;
    _statement.w(_argIndex, start);
    _argIndex = 2;
    _statement.w(_argIndex, end);
    __db.b();
    final Cursor _cursor = d.u.o.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueIds = g_2.y(_cursor, "unique_ids");
      final int _cursorIndexOfTopicName = g_2.y(_cursor, "topic_name");
      final int _cursorIndexOfCardCount = g_2.y(_cursor, "card_count");
      final List<SubTopicModel> _result = new ArrayList<SubTopicModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubTopicModel _item;
        _item = new SubTopicModel();
        final String _tmpUniqueIds;
        // A NULL unique_ids or topic_name becomes null on the model; card_count is read as an int.
        if (_cursor.isNull(_cursorIndexOfUniqueIds)) {
          _tmpUniqueIds = null;
        } else {
          _tmpUniqueIds = _cursor.getString(_cursorIndexOfUniqueIds);
        }
        _item.setUnique_ids(_tmpUniqueIds);
        final String _tmpTopic_name;
        if (_cursor.isNull(_cursorIndexOfTopicName)) {
          _tmpTopic_name = null;
        } else {
          _tmpTopic_name = _cursor.getString(_cursorIndexOfTopicName);
        }
        _item.setTopic_name(_tmpTopic_name);
        final int _tmpCard_count;
        _tmpCard_count = _cursor.getInt(_cursorIndexOfCardCount);
        _item.setCard_count(_tmpCard_count);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.F();
    }
  }

  @Override
  public List<FlashCard> getReviewedCardsInRange(int start, int end) {
    // Selects cards in the inclusive range at exactly level 1: ones updateSchedule has set and
    // updateAnswerStatus has not lifted, because passed was false or it was never called. Cards
    // that climbed past 1 are left out.
    final String _sql = "SELECT * FROM flash_card_table WHERE unique_id >= ? AND unique_id <= ? AND nth_review == 1";
    final k _statement = k.o(_sql, 2);
    int _argIndex = 1;
    _statement.w(_argIndex, start);
    _argIndex = 2;
    _statement.w(_argIndex, end);
    __db.b();
    final Cursor _cursor = d.u.o.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueId = g_2.y(_cursor, "unique_id");
      final int _cursorIndexOfQuestion = g_2.y(_cursor, "question");
      final int _cursorIndexOfAnswer = g_2.y(_cursor, "answer");
      final int _cursorIndexOfExplanation = g_2.y(_cursor, "explanation");
      final int _cursorIndexOfTopicName = g_2.y(_cursor, "topic_name");
      final int _cursorIndexOfDifficultyLevel = g_2.y(_cursor, "difficulty_level");
      final int _cursorIndexOfOptionA = g_2.y(_cursor, "option_a");
      final int _cursorIndexOfOptionB = g_2.y(_cursor, "option_b");
      final int _cursorIndexOfOptionC = g_2.y(_cursor, "option_c");
      final int _cursorIndexOfOptionD = g_2.y(_cursor, "option_d");
      final int _cursorIndexOfCardType = g_2.y(_cursor, "card_type");
      final int _cursorIndexOfQuizType = g_2.y(_cursor, "quiz_type");
      final int _cursorIndexOfNthReview = g_2.y(_cursor, "nth_review");
      final int _cursorIndexOfDate = g_2.y(_cursor, "date");
      final int _cursorIndexOfCompleted = g_2.y(_cursor, "completed");
      final List<FlashCard> _result = new ArrayList<FlashCard>(_cursor.getCount());
      // Each row is built as in getCardsInRange, with date and completed set after the
      // constructor.
      while(_cursor.moveToNext()) {
        final FlashCard _item;
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final String _tmpExplanation;
        if (_cursor.isNull(_cursorIndexOfExplanation)) {
          _tmpExplanation = null;
        } else {
          _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        }
        final String _tmpTopicName;
        if (_cursor.isNull(_cursorIndexOfTopicName)) {
          _tmpTopicName = null;
        } else {
          _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
        }
        final int _tmpDifficultyLevel;
        _tmpDifficultyLevel = _cursor.getInt(_cursorIndexOfDifficultyLevel);
        final String _tmpOptionA;
        if (_cursor.isNull(_cursorIndexOfOptionA)) {
          _tmpOptionA = null;
        } else {
          _tmpOptionA = _cursor.getString(_cursorIndexOfOptionA);
        }
        final String _tmpOptionB;
        if (_cursor.isNull(_cursorIndexOfOptionB)) {
          _tmpOptionB = null;
        } else {
          _tmpOptionB = _cursor.getString(_cursorIndexOfOptionB);
        }
        final String _tmpOptionC;
        if (_cursor.isNull(_cursorIndexOfOptionC)) {
          _tmpOptionC = null;
        } else {
          _tmpOptionC = _cursor.getString(_cursorIndexOfOptionC);
        }
        final String _tmpOptionD;
        if (_cursor.isNull(_cursorIndexOfOptionD)) {
          _tmpOptionD = null;
        } else {
          _tmpOptionD = _cursor.getString(_cursorIndexOfOptionD);
        }
        final String _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        }
        final String _tmpQuizType;
        if (_cursor.isNull(_cursorIndexOfQuizType)) {
          _tmpQuizType = null;
        } else {
          _tmpQuizType = _cursor.getString(_cursorIndexOfQuizType);
        }
        final int _tmpNthReview;
        _tmpNthReview = _cursor.getInt(_cursorIndexOfNthReview);
        _item = new FlashCard(_tmpUniqueId,_tmpQuestion,_tmpAnswer,_tmpExplanation,_tmpTopicName,_tmpDifficultyLevel,_tmpOptionA,_tmpOptionB,_tmpOptionC,_tmpOptionD,_tmpCardType,_tmpQuizType,_tmpNthReview);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.date = g_2.h0(_tmp);
        _item.completed = _cursor.getInt(_cursorIndexOfCompleted);
        _result.add(_item);
      }
      // Cursor order again, with no ORDER BY in the query; an empty range returns an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.F();
    }
  }
}
