-- Database objects of the mentor database that native SQL of the code calls: procedures,
-- generators, triggers and rows with fixed identifiers. CoreSessionUtil runs this file after it
-- updates the schema; each statement ends with a line holding only "^" and is written to run
-- again without harm (create or alter, sequences created only when absent, update or insert).

-- Finance and accounting

-- Stock and production

-- ConstantsMovimentoPneu.ESTOQUE: the tyre movement type of a new tyre put into stock.
update or insert into TIPO_MOVIMENTO_PNEU (ID_TIPO_MOVIMENTO_PNEU) values (1)
^
