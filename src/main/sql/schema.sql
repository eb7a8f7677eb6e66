-- garvedor server databases for MariaDB: cns_db and ime_db, as the SQL in
-- garvedor.server.connection.JDBCConnection reads them, and the web app's user.
-- Load as root (no password prompt: root uses the unix socket):  mysql < src/main/sql/schema.sql
-- Running it again drops and re-creates the tables (then load seed.sql again).
CREATE DATABASE IF NOT EXISTS cns_db CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS ime_db CHARACTER SET utf8mb4;

-- page_n = CNS 11643 plane, number = the two code bytes as an int (0x4421 = 17441).
USE cns_db;
DROP TABLE IF EXISTS t_main, t_phonetic, t_changjei;
-- ucs: Unicode as the client sends it, upper-case hex without leading zeros (4E00, 2000B).
CREATE TABLE t_main (
	page_n INT NOT NULL,
	number INT NOT NULL,
	ucs VARCHAR(8) NOT NULL,
	PRIMARY KEY (page_n, number),
	KEY (ucs)
) CHARACTER SET utf8mb4;
-- p_content: the Zhuyin radix as typed (tone mark after the syllable, none for the first tone).
CREATE TABLE t_phonetic (
	page_n INT NOT NULL,
	number INT NOT NULL,
	p_content VARCHAR(16) NOT NULL,
	KEY (page_n, number),
	KEY (p_content)
) CHARACTER SET utf8mb4;
-- c_content: the Cangjie key code (A-Z).
CREATE TABLE t_changjei (
	page_n INT NOT NULL,
	number INT NOT NULL,
	c_content VARCHAR(8) NOT NULL,
	KEY (page_n, number),
	KEY (c_content)
) CHARACTER SET utf8mb4;

USE ime_db;
DROP TABLE IF EXISTS t_cns_ime_master, t_keyboard_master, t_keyboard_detail, t_ime_fourcorner;
-- The IMEs the server offers; tb_name names the candidate table of a table IME.
CREATE TABLE t_cns_ime_master (
	id INT NOT NULL PRIMARY KEY,
	name VARCHAR(32) NOT NULL,
	displayname VARCHAR(32) NOT NULL,
	kb_id INT NOT NULL,
	show_index INT NOT NULL,
	tb_name VARCHAR(64) NOT NULL DEFAULT '',
	`trigger` INT NOT NULL DEFAULT 0
) CHARACTER SET utf8mb4;
CREATE TABLE t_keyboard_master (
	id INT NOT NULL PRIMARY KEY,
	send_key VARCHAR(64) NOT NULL DEFAULT ''
) CHARACTER SET utf8mb4;
CREATE TABLE t_keyboard_detail (
	kb_id INT NOT NULL,
	kb_key VARCHAR(8) NOT NULL,
	root VARCHAR(16) NOT NULL,
	PRIMARY KEY (kb_id, kb_key)
) CHARACTER SET utf8mb4;
-- A table IME's candidates: content = the typed key code.
CREATE TABLE t_ime_fourcorner (
	page_n INT NOT NULL,
	number INT NOT NULL,
	content VARCHAR(16) NOT NULL,
	KEY (page_n, number),
	KEY (content)
) CHARACTER SET utf8mb4;

-- The web app's user (init.properties databaseN.User/Pwd), read-only.
CREATE USER IF NOT EXISTS 'garvedor'@'localhost' IDENTIFIED BY 'garvedor';
CREATE USER IF NOT EXISTS 'garvedor'@'127.0.0.1' IDENTIFIED BY 'garvedor';
GRANT SELECT ON cns_db.* TO 'garvedor'@'localhost';
GRANT SELECT ON ime_db.* TO 'garvedor'@'localhost';
GRANT SELECT ON cns_db.* TO 'garvedor'@'127.0.0.1';
GRANT SELECT ON ime_db.* TO 'garvedor'@'127.0.0.1';
