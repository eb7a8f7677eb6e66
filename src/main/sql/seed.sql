-- A small seed of real rows (load after schema.sql):  mysql < src/main/sql/seed.sql
-- CNS 11643 <-> Unicode: Debian ibus-table-cns11643 (cns11643.db, phrases.tabkeys = plane + code).
-- Cangjie: Unihan kCangjie; Four-Corner: Unihan kFourCornerCode (Debian unicode-data).
-- Zhuyin: Unihan kMandarin turned into Zhuyin by the pinyin_to_zhuyin rules of Debian rime-data-bopomofo.
-- The glyph PNGs of these characters stand in src/main/webapp/WEB-INF/png/A1/ (README: Server).
SET NAMES utf8mb4;

USE cns_db;
-- 一 乙 丁 七 人 中 衣 伊 (plane 1) and U+2000B (plane 3)
INSERT INTO t_main (page_n, number, ucs) VALUES
	(1, 0x4421, '4E00'), (1, 0x4422, '4E59'), (1, 0x4423, '4E01'), (1, 0x4424, '4E03'),
	(1, 0x4429, '4EBA'), (1, 0x4463, '4E2D'), (1, 0x4868, '8863'), (1, 0x472E, '4F0A'),
	(3, 0x2144, '2000B');
INSERT INTO t_phonetic (page_n, number, p_content) VALUES
	(1, 0x4421, 'ㄧ'), (1, 0x4422, 'ㄧˇ'), (1, 0x4423, 'ㄉㄧㄥ'), (1, 0x4424, 'ㄑㄧ'),
	(1, 0x4429, 'ㄖㄣˊ'), (1, 0x4463, 'ㄓㄨㄥ'), (1, 0x4868, 'ㄧ'), (1, 0x472E, 'ㄧ');
INSERT INTO t_changjei (page_n, number, c_content) VALUES
	(1, 0x4421, 'M'), (1, 0x4422, 'NU'), (1, 0x4423, 'MN'), (1, 0x4424, 'JU'),
	(1, 0x4429, 'O'), (1, 0x4463, 'L'), (1, 0x4868, 'YHV'), (1, 0x472E, 'OSK');

USE ime_db;
INSERT INTO t_keyboard_master (id, send_key) VALUES (1, ''), (2, ''), (3, ''), (4, '');
INSERT INTO t_cns_ime_master (id, name, displayname, kb_id, show_index, tb_name, `trigger`) VALUES
	(1, 'Phonetic', '注音', 1, 1, '', 0),
	(2, 'Changjei', '倉頡', 2, 2, '', 0),
	(3, 'CNS', 'CNS', 3, 3, '', 0),
	(4, 'FourCorner', '四角號碼', 4, 4, 't_ime_fourcorner', 0);
INSERT INTO t_keyboard_detail (kb_id, kb_key, root) VALUES
	(4, '0', '0'), (4, '1', '1'), (4, '2', '2'), (4, '3', '3'), (4, '4', '4'),
	(4, '5', '5'), (4, '6', '6'), (4, '7', '7'), (4, '8', '8'), (4, '9', '9');
INSERT INTO t_ime_fourcorner (page_n, number, content) VALUES
	(1, 0x4421, '1000'), (1, 0x4422, '1771'), (1, 0x4423, '1020'), (1, 0x4424, '4071'),
	(1, 0x4429, '8000'), (1, 0x4463, '5000'), (1, 0x4868, '0073'), (1, 0x472E, '2725');
