-- Database objects of the mentor database that native SQL of the code calls: procedures,
-- generators, triggers and rows with fixed identifiers. CoreSessionUtil runs this file after it
-- updates the schema; each statement ends with a line holding only "^" and is written to run
-- again without harm (create or alter, sequences created only when absent, update or insert).

-- Finance and accounting

-- Balance of each title at DATA_SALDO: its value less the settlements liquidated up to that date,
-- with the settlements' parts, the days past due and the late interest or early discount that the
-- title's rates give. TIPO_SALDO 0 returns only titles with an open balance, any other value all.
-- A null bound leaves its filter off. Read by the collection centre and the debt evolution.
create or alter procedure SALDO_TITULOS_PROC (
    TIPO_SALDO smallint, DATA_SALDO date, DATA_INICIO_EMISSAO date,
    ID_PESSOA_IN bigint, ID_PESSOA_FIM bigint, ID_CART_IN bigint, ID_CART_FIM bigint,
    DATA_VENC_INICIAL date, DATA_VENC_FINAL date, ID_EMP_INICIAL bigint, ID_EMP_FINAL bigint,
    PROV_INICIAL smallint, PROV_FINAL smallint, DATA_COMP_INICIAL date, DATA_COMP_FINAL date,
    PAG_REC_INICIAL smallint, PAG_REC_FINAL smallint)
returns (
    ID_TITULO bigint, ID_PESSOA bigint, ID_GRUPO_PESSOAS bigint, ID_EMPRESA bigint,
    NOME varchar(250), NOTA bigint, NOME_CARTEIRA varchar(250), DATA_VENCIMENTO date,
    VALOR_TITULO numeric(18,2), DESCONTO_FINANCEIRO numeric(18,2), VALOR_BAIXA numeric(18,2),
    VR_JUROS numeric(18,2), VR_DESCONTO numeric(18,2), VR_ATUALIZACAO_MONETARIA numeric(18,2),
    VR_DESP_BANCARIA_PAGA numeric(18,2), VR_DESP_BANCARIA_REC numeric(18,2), VR_MULTA numeric(18,2),
    VR_PIS numeric(18,2), VR_COFINS numeric(18,2), VR_OPERACAO numeric(18,2),
    VR_CONTRIB_SOCIAL numeric(18,2), VALOR_BAIXA_RENEGOCIACAO numeric(18,2),
    VALOR_SALDO numeric(18,2), DIF_DIAS integer, VALOR_JUROS_ATRAS numeric(18,2),
    VALOR_DESCONTO_ADIAN numeric(18,2), VALOR_SALDO_LIQUIDO numeric(18,2))
as
declare variable PERC_JUROS double precision;
declare variable JUROS_DIA double precision;
declare variable PERC_DESCONTO double precision;
begin
    for select t.ID_TITULO, t.ID_PESSOA, p.ID_GRUPO_PESSOAS, t.ID_EMPRESA, p.NOME,
               coalesce(np.NUMERO_NOTA, nt.NUMERO_NOTA), c.NOME, t.DATA_VENCIMENTO,
               coalesce(t.VALOR, 0), coalesce(t.DESCONTO_FINANCEIRO, 0),
               t.PERC_JUROS_MES, t.VR_JUROS_DIA, t.PERC_DESCONTO_MES
          from TITULO t
          left join PESSOA p on p.ID_PESSOA = t.ID_PESSOA
          left join CARTEIRA_COBRANCA c on c.ID_CARTEIRA_COBRANCA = t.ID_CARTEIRA_COBRANCA
          left join NOTA_PROPRIA np on np.ID_NOTA_PROPRIA = t.ID_NOTA_FISCAL_PROPRIA
          left join NOTA_TERCEIROS nt on nt.ID_NOTA_TERCEIROS = t.ID_NOTA_TERCEIROS
         where (:DATA_SALDO is null or t.DATA_EMISSAO is null or t.DATA_EMISSAO <= :DATA_SALDO)
           and (:DATA_INICIO_EMISSAO is null or t.DATA_EMISSAO >= :DATA_INICIO_EMISSAO)
           and (:ID_PESSOA_IN is null or t.ID_PESSOA >= :ID_PESSOA_IN)
           and (:ID_PESSOA_FIM is null or t.ID_PESSOA <= :ID_PESSOA_FIM)
           and (:ID_CART_IN is null or t.ID_CARTEIRA_COBRANCA >= :ID_CART_IN)
           and (:ID_CART_FIM is null or t.ID_CARTEIRA_COBRANCA <= :ID_CART_FIM)
           and (:DATA_VENC_INICIAL is null or t.DATA_VENCIMENTO >= :DATA_VENC_INICIAL)
           and (:DATA_VENC_FINAL is null or t.DATA_VENCIMENTO <= :DATA_VENC_FINAL)
           and (:ID_EMP_INICIAL is null or t.ID_EMPRESA >= :ID_EMP_INICIAL)
           and (:ID_EMP_FINAL is null or t.ID_EMPRESA <= :ID_EMP_FINAL)
           and (:PROV_INICIAL is null or t.PROVISAO >= :PROV_INICIAL)
           and (:PROV_FINAL is null or t.PROVISAO <= :PROV_FINAL)
           and (:DATA_COMP_INICIAL is null or t.DATA_COMPETENCIA >= :DATA_COMP_INICIAL)
           and (:DATA_COMP_FINAL is null or t.DATA_COMPETENCIA <= :DATA_COMP_FINAL)
           and (:PAG_REC_INICIAL is null or t.PAG_REC >= :PAG_REC_INICIAL)
           and (:PAG_REC_FINAL is null or t.PAG_REC <= :PAG_REC_FINAL)
          into :ID_TITULO, :ID_PESSOA, :ID_GRUPO_PESSOAS, :ID_EMPRESA, :NOME, :NOTA, :NOME_CARTEIRA,
               :DATA_VENCIMENTO, :VALOR_TITULO, :DESCONTO_FINANCEIRO, :PERC_JUROS, :JUROS_DIA, :PERC_DESCONTO
    do begin
        select coalesce(sum(b.VALOR), 0), coalesce(sum(b.VR_JUROS), 0), coalesce(sum(b.VR_DESCONTO), 0),
               coalesce(sum(b.VR_ATUALIZACAO_MONETARIA), 0), coalesce(sum(b.VR_DESP_BANCARIA_PAGA), 0),
               coalesce(sum(b.VR_DESP_BANCARIA_RECEBIDA), 0), coalesce(sum(b.VR_MULTA), 0),
               coalesce(sum(b.VR_PIS), 0), coalesce(sum(b.VR_CONFINS), 0), coalesce(sum(b.TOTAL_OPERACAO), 0),
               coalesce(sum(b.VR_CONTRIB_SOCIAL), 0),
               coalesce(sum(case when exists (select 1 from RENEGOCIACAO_TITULOS r
                   where r.ID_GRUPO_DE_BAIXA = b.ID_GRUPO_BAIXA) then b.VALOR else 0 end), 0)
          from BAIXA_TITULO b
          left join GRUPO_DE_BAIXA g on g.ID_GRUPO_DE_BAIXA = b.ID_GRUPO_BAIXA
         where b.ID_TITULO = :ID_TITULO
           and (:DATA_SALDO is null or g.DATA_LIQUIDACAO is null or g.DATA_LIQUIDACAO <= :DATA_SALDO)
          into :VALOR_BAIXA, :VR_JUROS, :VR_DESCONTO, :VR_ATUALIZACAO_MONETARIA, :VR_DESP_BANCARIA_PAGA,
               :VR_DESP_BANCARIA_REC, :VR_MULTA, :VR_PIS, :VR_COFINS, :VR_OPERACAO, :VR_CONTRIB_SOCIAL,
               :VALOR_BAIXA_RENEGOCIACAO;
        VALOR_SALDO = VALOR_TITULO - VALOR_BAIXA;
        DIF_DIAS = coalesce(DATA_SALDO, current_date) - DATA_VENCIMENTO;
        VALOR_JUROS_ATRAS = 0;
        VALOR_DESCONTO_ADIAN = 0;
        if (VALOR_SALDO > 0 and DIF_DIAS > 0) then
            VALOR_JUROS_ATRAS = case when coalesce(JUROS_DIA, 0) > 0 then DIF_DIAS * JUROS_DIA
                else DIF_DIAS * coalesce(PERC_JUROS, 0) / 30e0 / 100e0 * VALOR_SALDO end;
        if (VALOR_SALDO > 0 and DIF_DIAS < 0) then
            VALOR_DESCONTO_ADIAN = -DIF_DIAS * coalesce(PERC_DESCONTO, 0) / 30e0 / 100e0 * VALOR_SALDO;
        VALOR_SALDO_LIQUIDO = VALOR_SALDO;
        if (VALOR_SALDO > 0) then
            VALOR_SALDO_LIQUIDO = VALOR_SALDO - DESCONTO_FINANCEIRO + VALOR_JUROS_ATRAS - VALOR_DESCONTO_ADIAN;
        if (coalesce(TIPO_SALDO, 0) <> 0 or VALOR_SALDO > 0) then
            suspend;
    end
end
^

-- The same balances for DAOSaldoTitulo, keyed by person or, with P_TIPO_PESSOA_GRUPO 1, by the
-- person's group (the person range then bounds the group). P_PROV_REAL 1 reads realised titles
-- only, P_PAG_REC 1 receivable titles only (2: all); P_TIPO_RETORNO 0 only open balances, 1 all;
-- P_ID_GRUPO_EMP keeps the titles of the companies of that group.
create or alter procedure PROC_SALDO_TITULOS (
    P_DATA_SALDO date, P_DATA_INICIO_EMISSAO date, P_ID_PESSOA_IN bigint, P_ID_PESSOA_FIM bigint,
    P_ID_CART_IN bigint, P_ID_CART_FIM bigint, P_DATA_VENC_IN date, P_DATA_VENC_FIM date,
    P_ID_EMP_IN bigint, P_ID_EMP_FIM bigint, P_ID_GRUPO_EMP bigint, P_DATA_COMP_IN date,
    P_DATA_COMP_FIM date, P_PROV_REAL smallint, P_PAG_REC smallint, P_TIPO_RETORNO smallint,
    P_TIPO_PESSOA_GRUPO smallint)
returns (
    R_ID_TITULO bigint, R_ID_PESSOA_GRUPO bigint, R_NOME varchar(250), R_VALOR_TITULO numeric(18,2),
    R_DESCONTO_FINANCEIRO numeric(18,2), R_VALOR_BAIXA numeric(18,2), R_VR_JUROS numeric(18,2),
    R_VR_DESCONTO numeric(18,2), R_VR_ATUALIZACAO_MONETARIA numeric(18,2),
    R_VR_DESP_BANCARIA_PAGA numeric(18,2), R_VR_DESP_BANCARIA_REC numeric(18,2),
    R_VR_MULTA numeric(18,2), R_VR_PIS numeric(18,2), R_VR_COFINS numeric(18,2),
    R_VR_OPERACAO numeric(18,2), R_VR_CONTRIB_SOCIAL numeric(18,2), R_VALOR_SALDO numeric(18,2),
    R_VALOR_JUROS_ATRAS numeric(18,2), R_VALOR_DESCONTO_ADIAN numeric(18,2),
    R_VALOR_SALDO_LIQUIDO numeric(18,2), R_VALOR_BAIXA_RENEGOCIACAO numeric(18,2))
as
declare variable GRUPO smallint;
declare variable PES_IN bigint;
declare variable PES_FIM bigint;
declare variable PROV smallint;
declare variable PAG_REC smallint;
begin
    GRUPO = case when P_TIPO_PESSOA_GRUPO = 1 then 1 else 0 end;
    PES_IN = case when GRUPO = 1 then null else P_ID_PESSOA_IN end;
    PES_FIM = case when GRUPO = 1 then null else P_ID_PESSOA_FIM end;
    PROV = case when P_PROV_REAL = 1 then 1 end;
    PAG_REC = case when P_PAG_REC in (0, 1) then P_PAG_REC end;
    for select s.ID_TITULO, case when :GRUPO = 1 then s.ID_GRUPO_PESSOAS else s.ID_PESSOA end,
               case when :GRUPO = 1 then g.NOME_GRUPO else s.NOME end,
               s.VALOR_TITULO, s.DESCONTO_FINANCEIRO, s.VALOR_BAIXA, s.VR_JUROS, s.VR_DESCONTO,
               s.VR_ATUALIZACAO_MONETARIA, s.VR_DESP_BANCARIA_PAGA, s.VR_DESP_BANCARIA_REC, s.VR_MULTA,
               s.VR_PIS, s.VR_COFINS, s.VR_OPERACAO, s.VR_CONTRIB_SOCIAL, s.VALOR_SALDO,
               s.VALOR_JUROS_ATRAS, s.VALOR_DESCONTO_ADIAN, s.VALOR_SALDO_LIQUIDO, s.VALOR_BAIXA_RENEGOCIACAO
          from SALDO_TITULOS_PROC(:P_TIPO_RETORNO, :P_DATA_SALDO, :P_DATA_INICIO_EMISSAO, :PES_IN, :PES_FIM,
               :P_ID_CART_IN, :P_ID_CART_FIM, :P_DATA_VENC_IN, :P_DATA_VENC_FIM, :P_ID_EMP_IN, :P_ID_EMP_FIM,
               :PROV, :PROV, :P_DATA_COMP_IN, :P_DATA_COMP_FIM, :PAG_REC, :PAG_REC) s
          left join GRUPO_PESSOAS g on g.ID_GRUPO_PESSOA = s.ID_GRUPO_PESSOAS
         where (:GRUPO = 0 or (s.ID_GRUPO_PESSOAS is not null
                and (:P_ID_PESSOA_IN is null or s.ID_GRUPO_PESSOAS >= :P_ID_PESSOA_IN)
                and (:P_ID_PESSOA_FIM is null or s.ID_GRUPO_PESSOAS <= :P_ID_PESSOA_FIM)))
           and (:P_ID_GRUPO_EMP is null or exists (select 1 from EMPRESA e
                join EMPRESA_DADOS d on d.ID_EMPRESA_DADOS = e.ID_EMPRESA_DADOS
                where e.ID_EMP = s.ID_EMPRESA and d.ID_GRUPO_EMPRESA = :P_ID_GRUPO_EMP))
          into :R_ID_TITULO, :R_ID_PESSOA_GRUPO, :R_NOME, :R_VALOR_TITULO, :R_DESCONTO_FINANCEIRO,
               :R_VALOR_BAIXA, :R_VR_JUROS, :R_VR_DESCONTO, :R_VR_ATUALIZACAO_MONETARIA,
               :R_VR_DESP_BANCARIA_PAGA, :R_VR_DESP_BANCARIA_REC, :R_VR_MULTA, :R_VR_PIS, :R_VR_COFINS,
               :R_VR_OPERACAO, :R_VR_CONTRIB_SOCIAL, :R_VALOR_SALDO, :R_VALOR_JUROS_ATRAS,
               :R_VALOR_DESCONTO_ADIAN, :R_VALOR_SALDO_LIQUIDO, :R_VALOR_BAIXA_RENEGOCIACAO
    do
        suspend;
end
^

-- Balance of a cash or bank account at the end of each day from DATA_IN to DATA_FIM, by the
-- movements' launch date: credits (DEB_CRED 1) add, debits subtract.
create or alter procedure SALDO_BANCO_EMISSAO (CONTA bigint, DATA_IN date, DATA_FIM date)
returns (DATA_SALDO date, VALOR_SALDO numeric(18,2))
as
declare variable SALDO double precision;
begin
    select coalesce(sum(case when DEB_CRED = 1 then VALOR else -VALOR end), 0) from MOVIMENTO_BANCARIO
     where ID_CONTA_VALOR = :CONTA and DATA_LANCAMENTO < :DATA_IN into :SALDO;
    DATA_SALDO = DATA_IN;
    while (DATA_SALDO <= DATA_FIM) do
    begin
        SALDO = SALDO + (select coalesce(sum(case when DEB_CRED = 1 then VALOR else -VALOR end), 0)
            from MOVIMENTO_BANCARIO where ID_CONTA_VALOR = :CONTA and DATA_LANCAMENTO = :DATA_SALDO);
        VALOR_SALDO = SALDO;
        suspend;
        DATA_SALDO = DATA_SALDO + 1;
    end
end
^

-- Accounting balances of the accounts from P_COD_INICIAL to P_COD_FINAL over the entries of the
-- companies of the company group (and of the result centres, when bounded): the balance before
-- P_DATA_INICIAL, the debits and credits up to P_DATA_FINAL and the balance then (debit less
-- credit). A synthetic account (MARCA 0) sums the accounts whose code starts with its code less
-- its trailing zeros. With P_TIPO_SALDO_NORMAL_ENC 1 (balance at closing) the closing batches
-- (INDICADOR other than 0) are left out, so the balance to be closed is returned.
create or alter procedure PROC_SALDO_CONTABIL (
    P_COD_INICIAL varchar(100), P_COD_FINAL varchar(100), P_DATA_INICIAL date, P_DATA_FINAL date,
    P_ID_GRUPO_EMPRESA_IN bigint, P_ID_GRUPO_EMPRESA_FINAL bigint, P_ID_CENTRO_RESULTADO_IN bigint,
    P_ID_CENTRO_RESULTADO_FIM bigint, P_TIPO_SALDO integer, P_TIPO_RET_SALDO integer,
    P_NIVEL_RET_CONTA integer, P_TIPO_SALDO_NORMAL_ENC integer)
returns (
    R_ID_PLANO_CONTA bigint, R_COD_CONTA varchar(100), R_DESCRICAO_CONTA varchar(250), R_MARCA integer,
    R_SALDO_ANTERIOR numeric(18,2), R_VALOR_DEBITO numeric(18,2), R_VALOR_CREDITO numeric(18,2),
    R_SALDO_ATUAL numeric(18,2), R_COD_NAT_PLANO_CONTA varchar(100))
as
declare variable PREFIXO varchar(100);
declare variable DEB_ANT double precision;
declare variable CRED_ANT double precision;
begin
    for select pc.ID_PLANO_CONTA, pc.CODIGO, pc.DESCRICAO, pc.MARCA, n.CODIGO,
               case when pc.MARCA = 0 then trim(trailing '0' from pc.CODIGO) else pc.CODIGO end
          from PLANO_CONTA pc
          left join NATUREZA_OPERACAO_PC n on n.ID_NATUREZA_OPERACAO_PC = pc.ID_NATUREZA_OPERACAO
         where pc.CODIGO between :P_COD_INICIAL and :P_COD_FINAL
           and (pc.ID_EMP is null or exists (select 1 from EMPRESA e
                join EMPRESA_DADOS d on d.ID_EMPRESA_DADOS = e.ID_EMPRESA_DADOS
                where e.ID_EMP = pc.ID_EMP
                  and d.ID_GRUPO_EMPRESA between :P_ID_GRUPO_EMPRESA_IN and :P_ID_GRUPO_EMPRESA_FINAL))
          into :R_ID_PLANO_CONTA, :R_COD_CONTA, :R_DESCRICAO_CONTA, :R_MARCA, :R_COD_NAT_PLANO_CONTA, :PREFIXO
    do begin
        select coalesce(sum(case when l.DATA_LANCAMENTO < :P_DATA_INICIAL and
                                   (d.ID_PLANO_CONTA = :R_ID_PLANO_CONTA or (:R_MARCA = 0 and d.CODIGO starting with :PREFIXO))
                              then l.VALOR else 0 end), 0),
               coalesce(sum(case when l.DATA_LANCAMENTO < :P_DATA_INICIAL and
                                   (c.ID_PLANO_CONTA = :R_ID_PLANO_CONTA or (:R_MARCA = 0 and c.CODIGO starting with :PREFIXO))
                              then l.VALOR else 0 end), 0),
               coalesce(sum(case when l.DATA_LANCAMENTO >= :P_DATA_INICIAL and
                                   (d.ID_PLANO_CONTA = :R_ID_PLANO_CONTA or (:R_MARCA = 0 and d.CODIGO starting with :PREFIXO))
                              then l.VALOR else 0 end), 0),
               coalesce(sum(case when l.DATA_LANCAMENTO >= :P_DATA_INICIAL and
                                   (c.ID_PLANO_CONTA = :R_ID_PLANO_CONTA or (:R_MARCA = 0 and c.CODIGO starting with :PREFIXO))
                              then l.VALOR else 0 end), 0)
          from LANCAMENTO l
          join LOTE_CONTABIL lt on lt.ID_LOTE_CONTABIL = l.ID_LOTE_CONTABIL
          join EMPRESA e on e.ID_EMP = lt.ID_EMPRESA
          join EMPRESA_DADOS ed on ed.ID_EMPRESA_DADOS = e.ID_EMPRESA_DADOS
          left join PLANO_CONTA d on d.ID_PLANO_CONTA = l.ID_PLANO_CONTA_DEB
          left join PLANO_CONTA c on c.ID_PLANO_CONTA = l.ID_PLANO_CONTA_CRED
         where l.DATA_LANCAMENTO <= :P_DATA_FINAL
           and ed.ID_GRUPO_EMPRESA between :P_ID_GRUPO_EMPRESA_IN and :P_ID_GRUPO_EMPRESA_FINAL
           and (:P_ID_CENTRO_RESULTADO_IN is null or lt.ID_CENTRO_RESULTADO_CONT_FIN >= :P_ID_CENTRO_RESULTADO_IN)
           and (:P_ID_CENTRO_RESULTADO_FIM is null or lt.ID_CENTRO_RESULTADO_CONT_FIN <= :P_ID_CENTRO_RESULTADO_FIM)
           and (:P_TIPO_SALDO_NORMAL_ENC <> 1 or coalesce(lt.INDICADOR, 0) = 0)
           and (d.ID_PLANO_CONTA = :R_ID_PLANO_CONTA or c.ID_PLANO_CONTA = :R_ID_PLANO_CONTA
                or (:R_MARCA = 0 and (d.CODIGO starting with :PREFIXO or c.CODIGO starting with :PREFIXO)))
          into :DEB_ANT, :CRED_ANT, :R_VALOR_DEBITO, :R_VALOR_CREDITO;
        R_SALDO_ANTERIOR = DEB_ANT - CRED_ANT;
        R_SALDO_ATUAL = R_SALDO_ANTERIOR + R_VALOR_DEBITO - R_VALOR_CREDITO;
        suspend;
    end
end
^

-- Management balances of the management accounts from COD_INICIAL to COD_FINAL: the realised
-- (PROV_REALIZADO 1) and provisioned (0) debits (DEB_CRED 0) and credits (1) of the companies'
-- entries dated from DATA_INICIAL to DATA_FINAL (TIPO_DATA 0: expected date, else registration
-- date), of one entry type when TIPO_LANCAMENTO is given and of the cost centres when
-- FILTRAR_CENTRO_CUSTO is 1; the balance is credits less debits, realised and with provisions.
create or alter procedure SALDO_CTB_GERENCIAL (
    COD_INICIAL varchar(100), COD_FINAL varchar(100), DATA_INICIAL date, DATA_FINAL date,
    ID_EMP_INICIAL bigint, ID_EMP_FINAL bigint, FILTRAR_CENTRO_CUSTO integer,
    CENTRO_CUSTO_INICIAL bigint, CENTRO_CUSTO_FINAL bigint, PROV_INICIAL smallint, PROV_FINAL smallint,
    TIPO_LANCAMENTO smallint, TIPO_DATA smallint)
returns (
    ID_PLANO_CONTA_GERENCIAL integer, COD varchar(100), VALOR_DEBITO numeric(18,2),
    VALOR_CREDITO numeric(18,2), VALOR_DEBITO_PROV numeric(18,2), VALOR_CREDITO_PROV numeric(18,2),
    SALDO_ATUAL numeric(18,2), SALDO_ATUAL_PROV numeric(18,2))
as
begin
    for select pc.ID_PLANO_CONTA_GERENCIAL, pc.CODIGO,
               coalesce(sum(case when l.PROV_REALIZADO = 1 and l.DEB_CRED = 0 then l.VALOR end), 0),
               coalesce(sum(case when l.PROV_REALIZADO = 1 and l.DEB_CRED = 1 then l.VALOR end), 0),
               coalesce(sum(case when l.PROV_REALIZADO = 0 and l.DEB_CRED = 0 then l.VALOR end), 0),
               coalesce(sum(case when l.PROV_REALIZADO = 0 and l.DEB_CRED = 1 then l.VALOR end), 0)
          from PLANO_CONTA_GERENCIAL pc
          left join LANCAMENTO_CTB_GERENCIAL l on l.ID_PLANO_CONTA_GERENCIAL = pc.ID_PLANO_CONTA_GERENCIAL
               and (case when :TIPO_DATA = 0 then l.DATA_PREVISTA else l.DATA_CADASTRO end) between :DATA_INICIAL and :DATA_FINAL
               and l.ID_EMPRESA between :ID_EMP_INICIAL and :ID_EMP_FINAL
               and (:FILTRAR_CENTRO_CUSTO <> 1 or l.ID_CENTRO_CUSTO between :CENTRO_CUSTO_INICIAL and :CENTRO_CUSTO_FINAL)
               and l.PROV_REALIZADO between :PROV_INICIAL and :PROV_FINAL
               and (:TIPO_LANCAMENTO is null or l.TIPO_LANCAMENTO = :TIPO_LANCAMENTO)
         where pc.CODIGO between :COD_INICIAL and :COD_FINAL
         group by pc.ID_PLANO_CONTA_GERENCIAL, pc.CODIGO
          into :ID_PLANO_CONTA_GERENCIAL, :COD, :VALOR_DEBITO, :VALOR_CREDITO, :VALOR_DEBITO_PROV, :VALOR_CREDITO_PROV
    do begin
        SALDO_ATUAL = VALOR_CREDITO - VALOR_DEBITO;
        SALDO_ATUAL_PROV = SALDO_ATUAL + VALOR_CREDITO_PROV - VALOR_DEBITO_PROV;
        suspend;
    end
end
^

-- Sales-campaign points of each person from ID_PESSOA_IN to ID_PESSOA_FIM: credits (DEB_CRED 1)
-- and debits (0) of the period and the balances before and after it; FILTRAR_DATA other than 1
-- takes every launch, with no balance before.
create or alter procedure SALDO_PONTOS_CAMP_VENDAS (
    FILTRAR_DATA smallint, DATA_INICIAL date, DATA_FINAL date, ID_PESSOA_IN bigint, ID_PESSOA_FIM bigint)
returns (
    ID_PESSOA bigint, SALDO_INICIAL double precision, TOTAL_CREDITOS double precision,
    TOTAL_DEBITOS double precision, SALDO_FINAL double precision)
as
begin
    for select l.ID_PESSOA,
               coalesce(sum(case when :FILTRAR_DATA = 1 and l.DATA_LANCAMENTO < :DATA_INICIAL then
                   case l.DEB_CRED when 1 then l.QTD_PONTOS when 0 then -l.QTD_PONTOS end end), 0),
               coalesce(sum(case when l.DEB_CRED = 1 and (:FILTRAR_DATA <> 1 or l.DATA_LANCAMENTO >= :DATA_INICIAL)
                   then l.QTD_PONTOS end), 0),
               coalesce(sum(case when l.DEB_CRED = 0 and (:FILTRAR_DATA <> 1 or l.DATA_LANCAMENTO >= :DATA_INICIAL)
                   then l.QTD_PONTOS end), 0)
          from LANC_CAMP_VENDAS l
         where l.ID_PESSOA between :ID_PESSOA_IN and :ID_PESSOA_FIM
           and (:FILTRAR_DATA <> 1 or l.DATA_LANCAMENTO <= :DATA_FINAL)
         group by l.ID_PESSOA
          into :ID_PESSOA, :SALDO_INICIAL, :TOTAL_CREDITOS, :TOTAL_DEBITOS
    do begin
        SALDO_FINAL = SALDO_INICIAL + TOTAL_CREDITOS - TOTAL_DEBITOS;
        suspend;
    end
end
^

-- Protocol numbers of person contacts and of person relationships.
execute block as
begin
    if (not exists (select 1 from RDB$GENERATORS where RDB$GENERATOR_NAME = 'GEN_NUMERO_PROTOCOLO_CONTATO')) then
        execute statement 'create sequence GEN_NUMERO_PROTOCOLO_CONTATO';
    if (not exists (select 1 from RDB$GENERATORS where RDB$GENERATOR_NAME = 'GEN_REL_PESSOA_PROTOCOLO')) then
        execute statement 'create sequence GEN_REL_PESSOA_PROTOCOLO';
end
^

-- The bank's slip number ("nosso numero") of a new slip: the next one of its collection wallet,
-- starting at the wallet's NOSSO_NUMERO_INICIAL; none when the wallet has no numeric one.
create or alter trigger BOLETO_TITULO_NOSSO_NUMERO for BOLETO_TITULO active before insert position 0
as
declare variable INICIAL bigint;
begin
    if (new.NUM_TITULO_INST_FINANCEIRA is null and new.ID_CARTEIRA_COBRANCA is not null) then
    begin
        begin
            select cast(trim(NOSSO_NUMERO_INICIAL) as bigint) from CARTEIRA_COBRANCA
             where ID_CARTEIRA_COBRANCA = new.ID_CARTEIRA_COBRANCA into :INICIAL;
            when any do
                INICIAL = null;
        end
        if (INICIAL is not null) then
            new.NUM_TITULO_INST_FINANCEIRA = maxvalue(INICIAL, coalesce((select max(NUM_TITULO_INST_FINANCEIRA) + 1
                from BOLETO_TITULO where ID_CARTEIRA_COBRANCA = new.ID_CARTEIRA_COBRANCA), INICIAL));
    end
end
^

-- Rows that the code looks up by a fixed identifier: the collaborator types of the payroll files
-- (0 employee, 1 and 2 self-employed, 3 apprentice, 4 intern, 7 partner), the tyre movement type
-- ConstantsMovimentoPneu.ESTOQUE and the defaults that the collaborator migration sets.
update or insert into TIPO_COLABORADOR (ID_TIPO_COLABORADOR, DESCRICAO) values (0, 'EMPREGADO') matching (ID_TIPO_COLABORADOR)
^
update or insert into TIPO_COLABORADOR (ID_TIPO_COLABORADOR, DESCRICAO) values (1, 'AUTONOMO') matching (ID_TIPO_COLABORADOR)
^
update or insert into TIPO_COLABORADOR (ID_TIPO_COLABORADOR, DESCRICAO) values (2, 'AUTONOMO FRETE') matching (ID_TIPO_COLABORADOR)
^
update or insert into TIPO_COLABORADOR (ID_TIPO_COLABORADOR, DESCRICAO) values (3, 'MENOR APRENDIZ') matching (ID_TIPO_COLABORADOR)
^
update or insert into TIPO_COLABORADOR (ID_TIPO_COLABORADOR, DESCRICAO) values (4, 'ESTAGIARIO') matching (ID_TIPO_COLABORADOR)
^
update or insert into TIPO_COLABORADOR (ID_TIPO_COLABORADOR, DESCRICAO) values (7, 'SOCIO DIRETOR') matching (ID_TIPO_COLABORADOR)
^
update or insert into TIPO_MOVIMENTO_PNEU (ID_TIPO_MOVIMENTO_PNEU) values (1) matching (ID_TIPO_MOVIMENTO_PNEU)
^
update or insert into TIPO_ADMISSAO_CAGED (ID_TIPO_ADMISSAO_CAGED, CODIGO) values (1, '10') matching (ID_TIPO_ADMISSAO_CAGED)
^
update or insert into CATEGORIA_SEFIP (ID_CATEGORIA_SEFIP, CODIGO) values (1, '01') matching (ID_CATEGORIA_SEFIP)
^
update or insert into CATEGORIA_TRABALHADOR (ID_CATEGORIA_TRABALHADOR, CODIGO) values (1, '101') matching (ID_CATEGORIA_TRABALHADOR)
^
update or insert into INDICADOR_VINCULO_TRABALHADOR (ID_INDICADOR_VINCULO_TRABALHADO, CODIGO) values (1, '1') matching (ID_INDICADOR_VINCULO_TRABALHADO)
^
update or insert into TIPO_ADMISSAO_RAIS (ID_TIPO_ADMISSAO_RAIS) values (2) matching (ID_TIPO_ADMISSAO_RAIS)
^
update or insert into ESOC_TIPO_ADMISSAO (ID_ESOC_TIPO_ADMISSAO) values (1) matching (ID_ESOC_TIPO_ADMISSAO)
^
update or insert into VINCULO_EMPREGATICIO (ID_VINCULO_EMPREGATICIO) values (1) matching (ID_VINCULO_EMPREGATICIO)
^
update or insert into TIPO_LOGRADOURO_ENDERECO (ID_TIPO_LOGRADOURO_ENDERECO) values (2) matching (ID_TIPO_LOGRADOURO_ENDERECO)
^
update or insert into TIPO_NUMERO_ENDERECO (ID_TIPO_NUMERO_ENDERECO) values (1) matching (ID_TIPO_NUMERO_ENDERECO)
^
update or insert into ESOC_INDICATIVO_ADMISSAO (ID_ESOC_INDICATIVO_ADMISSAO) values (1) matching (ID_ESOC_INDICATIVO_ADMISSAO)
^
update or insert into ESOC_REGIME_JORNADA_TRAB (ID_ESOC_REGIME_JORNADA_TRAB) values (1) matching (ID_ESOC_REGIME_JORNADA_TRAB)
^
update or insert into TIPO_REGIME_PREVIDENCIARIO (ID_TIPO_REGIME_PREVIDENCIARIO) values (1) matching (ID_TIPO_REGIME_PREVIDENCIARIO)
^
update or insert into TIPO_REGIME_TRABALHISTA (ID_TIPO_REGIME_TRABALHISTA) values (1) matching (ID_TIPO_REGIME_TRABALHISTA)
^
update or insert into NACIONALIDADE (ID_NACIONALIDADE) values (1) matching (ID_NACIONALIDADE)
^

-- The sequences of those tables start past the fixed rows (created when absent).
execute block as
declare variable T varchar(63);
declare variable G varchar(63);
declare variable C varchar(63);
declare variable M bigint;
declare variable V bigint;
begin
    for select trim(a), trim(b), trim(c) from (
        select 'TIPO_COLABORADOR' a, 'GEN_TIPO_COLABORADOR' b, 'ID_TIPO_COLABORADOR' c from RDB$DATABASE
        union all select 'TIPO_MOVIMENTO_PNEU', 'GEN_TIPO_MOVIMENTO_PNEU', 'ID_TIPO_MOVIMENTO_PNEU' from RDB$DATABASE
        union all select 'TIPO_ADMISSAO_CAGED', 'GEN_TIPO_ADMISSAO_CAGED', 'ID_TIPO_ADMISSAO_CAGED' from RDB$DATABASE
        union all select 'CATEGORIA_SEFIP', 'GEN_CATEGORIA_SEFIP', 'ID_CATEGORIA_SEFIP' from RDB$DATABASE
        union all select 'CATEGORIA_TRABALHADOR', 'GEN_CATEGORIA_TRABALHADOR', 'ID_CATEGORIA_TRABALHADOR' from RDB$DATABASE
        union all select 'INDICADOR_VINCULO_TRABALHADOR', 'GEN_INDICADOR_VINCULO_TRABALHAD', 'ID_INDICADOR_VINCULO_TRABALHADO' from RDB$DATABASE
        union all select 'TIPO_ADMISSAO_RAIS', 'GEN_TIPO_ADMISSAO_RAIS', 'ID_TIPO_ADMISSAO_RAIS' from RDB$DATABASE
        union all select 'ESOC_TIPO_ADMISSAO', 'GEN_ESOC_TIPO_ADMISSAO', 'ID_ESOC_TIPO_ADMISSAO' from RDB$DATABASE
        union all select 'VINCULO_EMPREGATICIO', 'GEN_VINCULO_EMPREGATICIO', 'ID_VINCULO_EMPREGATICIO' from RDB$DATABASE
        union all select 'TIPO_LOGRADOURO_ENDERECO', 'GEN_TIPO_LOGRADOURO_ENDERECO', 'ID_TIPO_LOGRADOURO_ENDERECO' from RDB$DATABASE
        union all select 'TIPO_NUMERO_ENDERECO', 'GEN_TIPO_NUMERO_ENDERECO', 'ID_TIPO_NUMERO_ENDERECO' from RDB$DATABASE
        union all select 'ESOC_INDICATIVO_ADMISSAO', 'GEN_ESOC_INDICATIVO_ADMISSAO', 'ID_ESOC_INDICATIVO_ADMISSAO' from RDB$DATABASE
        union all select 'ESOC_REGIME_JORNADA_TRAB', 'GEN_ESOC_REGIME_JORNADA_TRAB', 'ID_ESOC_REGIME_JORNADA_TRAB' from RDB$DATABASE
        union all select 'TIPO_REGIME_PREVIDENCIARIO', 'GEN_TIPO_REGIME_PREVIDENCIARIO', 'ID_TIPO_REGIME_PREVIDENCIARIO' from RDB$DATABASE
        union all select 'TIPO_REGIME_TRABALHISTA', 'GEN_TIPO_REGIME_TRABALHISTA', 'ID_TIPO_REGIME_TRABALHISTA' from RDB$DATABASE
        union all select 'NACIONALIDADE', 'GEN_NACIONALIDADE', 'ID_NACIONALIDADE' from RDB$DATABASE) into :T, :G, :C
    do begin
        execute statement 'select coalesce(max(' || C || '), 0) from ' || T into :M;
        if (not exists (select 1 from RDB$GENERATORS where RDB$GENERATOR_NAME = :G)) then
            execute statement 'create sequence ' || G || ' start with ' || M;
        else
        begin
            execute statement 'select gen_id(' || G || ', 0) from RDB$DATABASE' into :V;
            if (V < M) then
                execute statement 'alter sequence ' || G || ' restart with ' || M;
        end
    end
end
^

-- Stock and production

-- ConstantsMovimentoPneu.ESTOQUE: the tyre movement type of a new tyre put into stock.
update or insert into TIPO_MOVIMENTO_PNEU (ID_TIPO_MOVIMENTO_PNEU) values (1)
^
