-- Base rows (id range 600000-699999)
insert into pais (id_pais, cod_ibge, descricao) values (600001, '1058', 'BRASIL J108');
insert into unidade_federativa (id_unidade_federativa, cod_ibge, descricao, sigla, perc_fundo_pobreza, id_pais) values (600001, '41', 'PARANA J108', 'PR', 0, 600001);
insert into unidade_federativa (id_unidade_federativa, cod_ibge, descricao, sigla, perc_fundo_pobreza, id_pais) values (600002, '35', 'SAO PAULO J108', 'SP', 0, 600001);
insert into cidade (id_cidade, cep, cod_ibge, cod_ibge_completo, descricao, id_uf) values (600001, '80000000', '06902', '4106902', 'CURITIBA J108', 600001);
insert into cidade (id_cidade, cep, cod_ibge, cod_ibge_completo, descricao, id_uf) values (600002, '01000000', '50308', '3550308', 'SAO PAULO J108', 600002);
insert into endereco (id_endereco, bairro, cep, logradouro, numero, id_cidade) values (600001, 'CENTRO', '80000000', 'RUA J108', '1', 600001);
insert into endereco (id_endereco, bairro, cep, logradouro, numero, id_cidade) values (600002, 'CENTRO', '01000000', 'RUA CLIENTE J108', '2', 600002);
insert into grupo_empresa (id_grupo_empresa) values (600001);
insert into complemento (id_complemento, cnpj, tipo_pessoa, ativo, email_principal) values (600001, '11444777000161', 1, 1, 'emp108@teste.local');
insert into pessoa (id_pessoa, nome, nome_fantasia, ativo, tipo_pessoa, id_complemento, id_endereco, data_cadastro) values (600001, 'EMPRESA TESTE J108', 'EMP J108', 1, 1, 600001, 600001, '2026-01-01');
update complemento set id_pessoa = 600001 where id_complemento = 600001;
insert into empresa_dados (id_empresa_dados, ativo, matriz, id_grupo_empresa) values (600001, 1, 1, 600001);
insert into empresa (id_emp, id_empresa_dados, id_pessoa, data_atualizacao) values (600001, 600001, 600001, '2026-01-01');
insert into complemento (id_complemento, cnpj, tipo_pessoa, ativo, email_principal) values (600002, '52998224725', 0, 1, 'usu108@teste.local');
insert into pessoa (id_pessoa, nome, ativo, tipo_pessoa, id_complemento, id_endereco, data_cadastro) values (600002, 'USUARIO J108', 1, 0, 600002, 600001, '2026-01-01');
update complemento set id_pessoa = 600002 where id_complemento = 600002;
insert into usuario (id_usuario, id_pessoa) values (600001, 600002);
insert into complemento (id_complemento, cnpj, tipo_pessoa, ativo) values (600003, '04252011000110', 1, 1);
insert into pessoa (id_pessoa, nome, nome_fantasia, ativo, tipo_pessoa, id_complemento, id_endereco, data_cadastro) values (600003, 'CLIENTE A J108', 'CLI A', 1, 1, 600003, 600002, '2026-01-01');
update complemento set id_pessoa = 600003 where id_complemento = 600003;
insert into complemento (id_complemento, cnpj, tipo_pessoa, ativo) values (600004, '11222333000181', 1, 1);
insert into pessoa (id_pessoa, nome, nome_fantasia, ativo, tipo_pessoa, id_complemento, id_endereco, data_cadastro) values (600004, 'CLIENTE B J108', 'CLI B', 1, 1, 600004, 600001, '2026-01-01');
update complemento set id_pessoa = 600004 where id_complemento = 600004;
insert into complemento (id_complemento, cnpj, tipo_pessoa, ativo) values (600005, '39053344705', 0, 1);
insert into pessoa (id_pessoa, nome, ativo, tipo_pessoa, id_complemento, id_endereco, data_cadastro) values (600005, 'REPRESENTANTE J108', 1, 0, 600005, 600001, '2026-01-01');
update complemento set id_pessoa = 600005 where id_complemento = 600005;
insert into cliente (id_cliente, ativo, codigo_cliente, data_atualizacao, data_cadastro, id_empresa, id_pessoa) values (600001, 1, 'C108A', '2026-01-01', '2026-01-01', 600001, 600003);
insert into cliente (id_cliente, ativo, codigo_cliente, data_atualizacao, data_cadastro, id_empresa, id_pessoa) values (600002, 1, 'C108B', '2026-01-01', '2026-01-01', 600001, 600004);
insert into unidade_fat_cliente (id_unidade_fat_cliente, descricao, unidade_fat_padrao, id_cliente, id_pessoa, id_endereco) values (600001, 'UNID A', 1, 600001, 600003, 600002);
insert into unidade_fat_cliente (id_unidade_fat_cliente, descricao, unidade_fat_padrao, id_cliente, id_pessoa, id_endereco) values (600002, 'UNID B', 1, 600002, 600004, 600001);
insert into representante (id_representante, percentual_comissao, comissao_faturamento, comissao_pagamento, comissao_vencimento, id_empresa, id_pessoa) values (600001, 5, 100, 0, 0, 600001, 600005);
insert into unidade_medida (id_unidade_medida, sigla) values (600001, 'UN');
insert into especie (id_especie, nome) values (600001, 'ESPECIE J108');
insert into sub_especie (id_sub_especie, nome, id_especie, id_empresa, data_cadastro, data_atualizacao) values (600001, 'SUBESP J108', 600001, 600001, '2026-01-01', '2026-01-01');
insert into cor (id_cor, nome) values (600001, 'UNICA J108');
insert into produto (id_produto, nome, descricao, ativo, codigo_auxiliar, id_unidade_medida, id_especie, id_sub_especie, id_empresa, tipo_produto, peso_unitario, data_atualizacao) values (600001, 'PARAFUSO J108', 'PARAFUSO J108', 1, 'P108A', 600001, 600001, 600001, 600001, 0, 1, '2026-01-01');
insert into produto (id_produto, nome, descricao, ativo, codigo_auxiliar, id_unidade_medida, id_especie, id_sub_especie, id_empresa, tipo_produto, peso_unitario, data_atualizacao) values (600002, 'PORCA J108', 'PORCA J108', 1, 'P108B', 600001, 600001, 600001, 600001, 0, 0.5, '2026-01-01');
insert into produto_grade (id_produto_grade, data_cadastro, id_empresa, id_produto) values (600001, '2026-01-01', 600001, 600001);
insert into produto_grade (id_produto_grade, data_cadastro, id_empresa, id_produto) values (600002, '2026-01-01', 600001, 600002);
insert into grade_cor (id_grade_cor, ativo, codigo_barras, grade_principal, indice, id_cor, id_produto_grade) values (600001, 1, '7890000108001', 1, 0, 600001, 600001);
insert into grade_cor (id_grade_cor, ativo, codigo_barras, grade_principal, indice, id_cor, id_produto_grade) values (600002, 1, '7890000108002', 1, 0, 600001, 600002);
commit;
-- Orders
insert into situacao_pedidos (id_situacao_pedidos, descricao, cancelar_titulos) values (600001, 'ABERTO J108', 0);
insert into situacao_pedidos (id_situacao_pedidos, descricao, cancelar_titulos) values (600002, 'DESACOPLADO J108', 0);
insert into condicoes_pagamento (id_condicoes_pagamento, nome, numero_parcelas, cond_mutante, entrada, numero_dias_vencimento, majoracao_preco, minoracao_comissao) values (600001, '30/60 J108', 2, 0, 0, 30, 0, 0);
insert into moeda (id_moeda, preferencial) values (600001, 1);
insert into tipo_frete (id_tipo_frete, descricao, frete_por_conta) values (600001, 'CIF J108', 0);
insert into natureza_operacao (id_natureza_operacao, ativo, descricao, entrada_saida, gerar_comissao_rep) values (600001, 1, 'VENDA J108', 1, 1);
insert into pedido (id_pedido, codigo_pedido, data_atualizacao, data_cadastro, data_emissao, data_previsao_saida, data_previsao_fat, nr_total_itens, perc_desconto, perc_desp_acessorio, perc_frete, perc_seguro, qtde_total_itens, valor_banco_credito, valor_desconto, valor_desp_acessorio, valor_frete, valor_seguro, valor_total, valor_total_bruto, valor_total_custo, perc_comissao, id_empresa, id_natureza_operacao, id_condicoes_pagamento, id_moeda, id_representante, id_situacao_pedido, id_tipo_frete, id_unidade_fat_cliente, id_usuario)
 values (600001, 600001, '2026-11-05', '2026-11-05', '2026-11-05', '2026-11-10', '2026-11-10', 2, 0,0,0,0, 15, 0, 0,0,0,0, 200, 200, 100, 5, 600001, 600001, 600001, 600001, 600001, 600001, 600001, 600001, 600001);
insert into item_pedido (id_item_pedido, id_pedido, id_produto, id_unidade_medida, nr_sequencial, quantidade_total, valor_unitario, valor_total, valor_total_bruto, perc_comissao, perc_desconto, perc_desp_acessoria, perc_frete, perc_seguro, valor_banco_de_credito, valor_custo, valor_desconto, valor_desp_acessoria, valor_fabrica, valor_frete, valor_seguro)
 values (600001, 600001, 600001, 600001, 1, 10, 10, 100, 100, 5, 0,0,0,0, 0, 5, 0,0, 10, 0,0);
insert into item_pedido (id_item_pedido, id_pedido, id_produto, id_unidade_medida, nr_sequencial, quantidade_total, valor_unitario, valor_total, valor_total_bruto, perc_comissao, perc_desconto, perc_desp_acessoria, perc_frete, perc_seguro, valor_banco_de_credito, valor_custo, valor_desconto, valor_desp_acessoria, valor_fabrica, valor_frete, valor_seguro)
 values (600002, 600001, 600002, 600001, 2, 5, 20, 100, 100, 5, 0,0,0,0, 0, 10, 0,0, 20, 0,0);
commit;
insert into pedido (id_pedido, codigo_pedido, data_atualizacao, data_cadastro, data_emissao, data_previsao_saida, data_previsao_fat, nr_total_itens, perc_desconto, perc_desp_acessorio, perc_frete, perc_seguro, qtde_total_itens, valor_banco_credito, valor_desconto, valor_desp_acessorio, valor_frete, valor_seguro, valor_total, valor_total_bruto, valor_total_custo, perc_comissao, id_empresa, id_natureza_operacao, id_condicoes_pagamento, id_moeda, id_representante, id_situacao_pedido, id_tipo_frete, id_unidade_fat_cliente, id_usuario)
 values (600002, 600002, '2026-11-20', '2026-11-20', '2026-11-20', '2026-11-25', '2026-11-25', 1, 0,0,0,0, 4, 0, 0,0,0,0, 80, 80, 40, 5, 600001, 600001, 600001, 600001, 600001, 600001, 600001, 600001, 600001);
update pedido set id_pedido_pai = 600001 where id_pedido = 600002;
insert into item_pedido (id_item_pedido, id_pedido, id_produto, id_unidade_medida, nr_sequencial, quantidade_total, valor_unitario, valor_total, valor_total_bruto, perc_comissao, perc_desconto, perc_desp_acessoria, perc_frete, perc_seguro, valor_banco_de_credito, valor_custo, valor_desconto, valor_desp_acessoria, valor_fabrica, valor_frete, valor_seguro)
 values (600003, 600002, 600001, 600001, 1, 4, 20, 80, 80, 5, 0,0,0,0, 0, 10, 0,0, 20, 0,0);
commit;
-- Billing/financial options with order validation config (no rules)
insert into situacao_pedidos (id_situacao_pedidos, descricao, cancelar_titulos) values (600003, 'BLOQUEADO J108', 0);
insert into situacao_pedidos (id_situacao_pedidos, descricao, cancelar_titulos) values (600004, 'LIBERADO J108', 0);
insert into config_val_pedidos (id_config_val_pedidos) values (600001);
insert into opcoes_faturamento (id_opcoes_faturamento, aliquota_produtos_importados, id_conf_validacao_pedidos, id_empresa, id_situacao_ped_desacoplar, id_situacao_pedidos, id_situacao_pedidos_bloqueio, id_situacao_ped_liberacao) values (600001, 4, 600001, 600001, 600002, 600001, 600003, 600004);
insert into opcoes_financeiras (id_opcao_financeira, perc_juros_mes, perc_multa, valor_despesa_bancaria, verifica_limite_pedido, id_empresa) values (600001, 1, 2, 0, 1, 600001);
commit;
-- Price tables, client financial data
insert into cliente_financeiro (id_cliente_financeiro, data_cadastro, limite_credito, nao_avaliar_financeiro, id_cliente) values (600001, '2026-01-01', 100000, 0, 600001);
insert into cliente_financeiro (id_cliente_financeiro, data_cadastro, limite_credito, nao_avaliar_financeiro, id_cliente) values (600002, '2026-01-01', 100000, 0, 600002);
update cliente set id_cliente_financeiro = 600001 where id_cliente = 600001;
update cliente set id_cliente_financeiro = 600002 where id_cliente = 600002;
update opcoes_faturamento set tipo_tabela_preco = 0 where id_opcoes_faturamento = 600001;
insert into tabela_preco_base (id_tabela_preco_base, data_cadastro, data_inicial, data_final, descricao, margem_lucro, nr_casas_decimais, perc_comissao_max, perc_comissao_min, perc_comissao_pad, perc_valor_max, perc_valor_min, tabela_principal, tolerancia_preco_abaixo, tolerancia_preco_acima, id_empresa, id_moeda) values (600001, '2026-01-01', '2026-01-01', '2027-12-31', 'TAB BASE J108', 0, 2, 10, 1, 5, 20, 10, 1, 0, 0, 600001, 600001);
insert into tabela_preco_base_uf (id_tabela_preco_base_uf, ativo, id_tabela_preco_base, id_unidade_federativa) values (600001, 1, 600001, 600002);
insert into tabela_preco_base_uf (id_tabela_preco_base_uf, ativo, id_tabela_preco_base, id_unidade_federativa) values (600002, 1, 600001, 600001);
insert into tabela_preco_base_prod (id_tabela_preco_base_prod, ativo, perc_bonus_rep, perc_comissao_padrao, perc_maximo, perc_minimo, valor_custo, valor_venda, id_produto, id_tabela_preco_base, valor_minimo, valor_maximo) values (600001, 1, 0, 5, 20, 10, 6, 10, 600001, 600001, null, null);
insert into tabela_preco_base_prod (id_tabela_preco_base_prod, ativo, perc_bonus_rep, perc_comissao_padrao, perc_maximo, perc_minimo, valor_custo, valor_venda, id_produto, id_tabela_preco_base, valor_minimo, valor_maximo) values (600002, 1, 0, 5, 20, 10, 12, 20, 600002, 600001, null, null);
insert into tabela_preco_pessoa (id_tabela_preco_pessoa, id_pessoa, id_tabela_base) values (600001, 600003, 600001);
insert into tabela_preco_pessoa_produto (id_tabela_preco_pessoa_produto, ativo, perc_bonus_rep, perc_comissao, perc_max_minor_comissao, perc_minoracao_comissao, perc_reajuste, id_produto, id_tab_preco_pessoa) values (600001, 1, 0, 4, 0, 0, 10, 600001, 600001);
insert into log_alteracao_tab_preco_base (id_log_alteracao_tab_preco_base, data_alteracao, valor_custo, valor_venda, id_tabela_preco_base_produto) values (600001, '2026-11-02', 5, 9, 600001);
insert into log_alteracao_tab_preco_base (id_log_alteracao_tab_preco_base, data_alteracao, valor_custo, valor_venda, id_tabela_preco_base_produto) values (600002, '2026-11-20', 6, 10, 600001);
commit;
-- Order unification with two orders and two route rows
insert into unificacao_pedido (id_unificacao_pedido, observacao) values (600001, null);
insert into unificacao_pedido_pedido (id_unificacao_pedido, id_pedido) values (600001, 600001) matching (id_unificacao_pedido, id_pedido);
insert into unificacao_pedido_pedido (id_unificacao_pedido, id_pedido) values (600001, 600002) matching (id_unificacao_pedido, id_pedido);
insert into rota_cliente_pedido (id_rota_cliente_pedido, data_emissao) values (600001, '2026-11-05');
insert into rota_cliente_pedido_pedido (id_rota_cliente_pedido_pedido, nr_sequencial, id_pedido, id_rota_cliente_pedido) values (600001, 1, 600001, 600001);
insert into rota_cliente_pedido_pedido (id_rota_cliente_pedido_pedido, nr_sequencial, id_pedido, id_rota_cliente_pedido) values (600002, 2, 600002, 600001);
insert into unificacao_pedido (id_unificacao_pedido, observacao) values (600002, null);
insert into unificacao_pedido_pedido (id_unificacao_pedido, id_pedido) values (600002, 600002) matching (id_unificacao_pedido, id_pedido);
commit;
-- Receivable titles of order 600001 with representative links, financial doc type, wallet
insert into tipo_doc_financeiro (id_tipo_doc_financeiro, nome, obrigar_lanc_adicionais) values (600001, 'DUPLICATA J108', 0);
insert into carteira_cobranca (id_carteira_cobranca, codigo_carteira, nome) values (600001, '17', 'CARTEIRA J108');
update opcoes_financeiras set id_tipo_doc_financeiro = 600001 where id_opcao_financeira = 600001;
insert into titulo (id_titulo, data_cadastro, data_competencia, data_emissao, data_vencimento, data_vencimento_base, pag_rec, provisao, tipo_pessoa, valor, observacao, id_empresa, id_pessoa, id_pedido, id_doc_financeiro, id_carteira_cobranca, numero_parcelas) values (600001, '2026-11-05', '2026-11-05', '2026-11-05', '2026-12-05', '2026-12-05', 1, 1, 0, 100, 'PARC 1 PED 600001', 600001, 600003, 600001, 600001, 600001, 2);
insert into titulo (id_titulo, data_cadastro, data_competencia, data_emissao, data_vencimento, data_vencimento_base, pag_rec, provisao, tipo_pessoa, valor, observacao, id_empresa, id_pessoa, id_pedido, id_doc_financeiro, id_carteira_cobranca, numero_parcelas) values (600002, '2026-11-05', '2026-11-05', '2026-11-05', '2027-01-04', '2027-01-04', 1, 1, 0, 100, 'PARC 2 PED 600001', 600001, 600003, 600001, 600001, 600001, 2);
insert into titulo_representante (id_titulo_representante, perc_comissao, vr_bc_comissao, id_representante, id_titulo) values (600001, 5, 100, 600001, 600001);
insert into titulo_representante (id_titulo_representante, perc_comissao, vr_bc_comissao, id_representante, id_titulo) values (600002, 5, 100, 600001, 600002);
commit;
-- order fields the desktop client always fills (informed discount/freight/insurance/expenses)
update pedido set valor_desconto_inf=0, perc_desconto_inf=0, valor_frete_inf=0, perc_frete_inf=0, valor_seguro_inf=0, perc_seguro_inf=0, valor_desp_acessoria_inf=0, perc_desp_acessoria_inf=0, tipo_desconto=0, tipo_frete_inf=0, tipo_seguro_inf=0, tipo_desp_acess_inf=0, destacar_desconto=0, destacar_frete=0, destacar_seguro=0, destacar_desp_acessoria=0, valor_desc_financeiro=0, perc_desc_financeiro=0, valor_bonus_rep=0, perc_bonus_rep=0 where id_pedido in (600001, 600002);
update item_pedido set valor_desconto_item_inf=0, perc_desconto_item_inf=0, valor_frete_item_inf=0, perc_frete_item_inf=0, valor_seguro_item_inf=0, perc_seguro_item_inf=0, valor_desp_acess_item_inf=0, perc_desp_acess_item_inf=0, tipo_desconto=0, tipo_frete=0, tipo_seguro=0, tipo_desp_acessoria=0, desconto_item=0, frete_item=0, seguro_item=0, desp_acess_item=0, valor_desc_financeiro=0, perc_bonus_rep=0, fator_conversao=1 where id_pedido in (600001, 600002);
commit;
update item_pedido set valor_minimo=9, valor_maximo=13, valor_sugerido=11, perc_comissao_min=0, perc_comissao_max=10, perc_desc_tributario=0, perc_desconto_trib=0, valor_desconto_trib=0, perc_desconto_rateado=0, valor_desconto_rateado=0, perc_frete_rateado=0, valor_frete_rateado=0, perc_seguro_rateado=0, valor_seguro_rateado=0, perc_desp_acess_rateado=0, valor_desp_acess_rateado=0, valor_total_com_impostos=valor_total, valor_unitario_desc_trib=valor_unitario, valor_total_desc_trib=valor_total, valor_total_bruto_desc_trib=valor_total_bruto, tipo_condicao=0, tipo_tab_preco=0 where id_pedido in (600001, 600002);
commit;
-- fill the numeric fields the client always fills (0) on my orders, items and products
update pedido set DESTACAR_DESCONTO = coalesce(DESTACAR_DESCONTO, 0), DESTACAR_DESP_ACESSORIA = coalesce(DESTACAR_DESP_ACESSORIA, 0), DESTACAR_FRETE = coalesce(DESTACAR_FRETE, 0), DESTACAR_SEGURO = coalesce(DESTACAR_SEGURO, 0), DIAS_MEDIOS_COND_PAG = coalesce(DIAS_MEDIOS_COND_PAG, 0), IND_PRESENCA_CONSUMIDOR = coalesce(IND_PRESENCA_CONSUMIDOR, 0), INFORMAR_LOCAL_ENTREGA = coalesce(INFORMAR_LOCAL_ENTREGA, 0), LIMITE_CREDITO = coalesce(LIMITE_CREDITO, 0), MODO_RESERVA_ESTOQUE = coalesce(MODO_RESERVA_ESTOQUE, 0), PERC_BONUS_REP = coalesce(PERC_BONUS_REP, 0), PERC_COMISSAO = coalesce(PERC_COMISSAO, 0), PERC_DESC_FINANCEIRO = coalesce(PERC_DESC_FINANCEIRO, 0), PERC_DESCONTO = coalesce(PERC_DESCONTO, 0), PERC_DESCONTO_INF = coalesce(PERC_DESCONTO_INF, 0), PERC_DESP_ACESSORIO = coalesce(PERC_DESP_ACESSORIO, 0), PERC_DESP_ACESSORIA_INF = coalesce(PERC_DESP_ACESSORIA_INF, 0), PERC_FRETE = coalesce(PERC_FRETE, 0), PERC_FRETE_INF = coalesce(PERC_FRETE_INF, 0), PERC_SEGURO = coalesce(PERC_SEGURO, 0), PERC_SEGURO_INF = coalesce(PERC_SEGURO_INF, 0), PESO_TOTAL = coalesce(PESO_TOTAL, 0), QTDE_TOTAL_ITENS = coalesce(QTDE_TOTAL_ITENS, 0), RESERVAR_ESTOQUE = coalesce(RESERVAR_ESTOQUE, 0), TIPO_CONSUMIDOR = coalesce(TIPO_CONSUMIDOR, 0), TIPO_DATA_TITULO = coalesce(TIPO_DATA_TITULO, 0), TIPO_DESCONTO = coalesce(TIPO_DESCONTO, 0), TIPO_DESP_ACESS_INF = coalesce(TIPO_DESP_ACESS_INF, 0), TIPO_FRETE_INF = coalesce(TIPO_FRETE_INF, 0), TIPO_INTERMEDIADOR_COMERCIAL = coalesce(TIPO_INTERMEDIADOR_COMERCIAL, 0), TIPO_SEGURO_INF = coalesce(TIPO_SEGURO_INF, 0), TOTAL_COMISSAO = coalesce(TOTAL_COMISSAO, 0), TOTAL_COMPRAS = coalesce(TOTAL_COMPRAS, 0), VALOR_ACRESC_COND_PAG = coalesce(VALOR_ACRESC_COND_PAG, 0), VALOR_BANCO_CREDITO = coalesce(VALOR_BANCO_CREDITO, 0), VALOR_BONUS_REP = coalesce(VALOR_BONUS_REP, 0), VALOR_DESC_COND_PAG = coalesce(VALOR_DESC_COND_PAG, 0), VALOR_DESC_FINANCEIRO = coalesce(VALOR_DESC_FINANCEIRO, 0), VALOR_DESCONTO = coalesce(VALOR_DESCONTO, 0), VALOR_DESCONTO_INF = coalesce(VALOR_DESCONTO_INF, 0), VALOR_DESP_ACESSORIO = coalesce(VALOR_DESP_ACESSORIO, 0), VALOR_DESP_ACESSORIA_INF = coalesce(VALOR_DESP_ACESSORIA_INF, 0), VALOR_FRETE = coalesce(VALOR_FRETE, 0), VALOR_FRETE_INF = coalesce(VALOR_FRETE_INF, 0), VALOR_LIMITE_DISP_ANTES_VENDA = coalesce(VALOR_LIMITE_DISP_ANTES_VENDA, 0), VALOR_LIMITE_DISP_POS_VENDA = coalesce(VALOR_LIMITE_DISP_POS_VENDA, 0), VALOR_SEGURO = coalesce(VALOR_SEGURO, 0), VALOR_SEGURO_INF = coalesce(VALOR_SEGURO_INF, 0), VALOR_TOTAL = coalesce(VALOR_TOTAL, 0), VALOR_TOTAL_BRUTO = coalesce(VALOR_TOTAL_BRUTO, 0), VALOR_TOTAL_BRUTO_DESC_TRIB = coalesce(VALOR_TOTAL_BRUTO_DESC_TRIB, 0), VALOR_TOTAL_COM_IMPOSTOS = coalesce(VALOR_TOTAL_COM_IMPOSTOS, 0), VALOR_TOTAL_DESC_TRIB = coalesce(VALOR_TOTAL_DESC_TRIB, 0), VALOR_TOTAL_CUSTO = coalesce(VALOR_TOTAL_CUSTO, 0), VOLUME_TOTAL = coalesce(VOLUME_TOTAL, 0) where id_pedido in (600001,600002);
update item_pedido set DESCONTO_ITEM = coalesce(DESCONTO_ITEM, 0), DESP_ACESS_ITEM = coalesce(DESP_ACESS_ITEM, 0), FATOR_CONVERSAO = coalesce(FATOR_CONVERSAO, 0), FRETE_ITEM = coalesce(FRETE_ITEM, 0), PERC_BONUS_REP = coalesce(PERC_BONUS_REP, 0), PERC_COMISSAO = coalesce(PERC_COMISSAO, 0), PERC_COMISSAO_MAX = coalesce(PERC_COMISSAO_MAX, 0), PERC_COMISSAO_MIN = coalesce(PERC_COMISSAO_MIN, 0), PERC_DESC_TRIBUTARIO = coalesce(PERC_DESC_TRIBUTARIO, 0), PERC_DESCONTO = coalesce(PERC_DESCONTO, 0), PERC_DESCONTO_ITEM_INF = coalesce(PERC_DESCONTO_ITEM_INF, 0), PERC_DESCONTO_RATEADO = coalesce(PERC_DESCONTO_RATEADO, 0), PERC_DESCONTO_TRIB = coalesce(PERC_DESCONTO_TRIB, 0), PERC_DESP_ACESS_ITEM_INF = coalesce(PERC_DESP_ACESS_ITEM_INF, 0), PERC_DESP_ACESS_RATEADO = coalesce(PERC_DESP_ACESS_RATEADO, 0), PERC_DESP_ACESSORIA = coalesce(PERC_DESP_ACESSORIA, 0), PERC_FRETE = coalesce(PERC_FRETE, 0), PERC_FRETE_ITEM_INF = coalesce(PERC_FRETE_ITEM_INF, 0), PERC_FRETE_RATEADO = coalesce(PERC_FRETE_RATEADO, 0), PERC_SEGURO = coalesce(PERC_SEGURO, 0), PERC_SEGURO_ITEM_INF = coalesce(PERC_SEGURO_ITEM_INF, 0), PERC_SEGURO_RATEADO = coalesce(PERC_SEGURO_RATEADO, 0), QUANTIDADE_TOTAL = coalesce(QUANTIDADE_TOTAL, 0), SEGURO_ITEM = coalesce(SEGURO_ITEM, 0), TIPO_CONDICAO = coalesce(TIPO_CONDICAO, 0), TIPO_DESCONTO = coalesce(TIPO_DESCONTO, 0), TIPO_DESP_ACESSORIA = coalesce(TIPO_DESP_ACESSORIA, 0), TIPO_FRETE = coalesce(TIPO_FRETE, 0), TIPO_SEGURO = coalesce(TIPO_SEGURO, 0), TIPO_TAB_PRECO = coalesce(TIPO_TAB_PRECO, 0), VALOR_BANCO_DE_CREDITO = coalesce(VALOR_BANCO_DE_CREDITO, 0), VALOR_CUSTO = coalesce(VALOR_CUSTO, 0), VALOR_DESC_FINANCEIRO = coalesce(VALOR_DESC_FINANCEIRO, 0), VALOR_DESCONTO = coalesce(VALOR_DESCONTO, 0), VALOR_DESCONTO_ITEM_INF = coalesce(VALOR_DESCONTO_ITEM_INF, 0), VALOR_DESCONTO_RATEADO = coalesce(VALOR_DESCONTO_RATEADO, 0), VALOR_DESCONTO_TRIB = coalesce(VALOR_DESCONTO_TRIB, 0), VALOR_DESP_ACESS_ITEM_INF = coalesce(VALOR_DESP_ACESS_ITEM_INF, 0), VALOR_DESP_ACESS_RATEADO = coalesce(VALOR_DESP_ACESS_RATEADO, 0), VALOR_DESP_ACESSORIA = coalesce(VALOR_DESP_ACESSORIA, 0), VALOR_FABRICA = coalesce(VALOR_FABRICA, 0), VALOR_FRETE = coalesce(VALOR_FRETE, 0), VALOR_FRETE_ITEM_INF = coalesce(VALOR_FRETE_ITEM_INF, 0), VALOR_FRETE_RATEADO = coalesce(VALOR_FRETE_RATEADO, 0), VALOR_MAXIMO = coalesce(VALOR_MAXIMO, 0), VALOR_MINIMO = coalesce(VALOR_MINIMO, 0), VALOR_SEGURO = coalesce(VALOR_SEGURO, 0), VALOR_SEGURO_ITEM_INF = coalesce(VALOR_SEGURO_ITEM_INF, 0), VALOR_SEGURO_RATEADO = coalesce(VALOR_SEGURO_RATEADO, 0), VALOR_SUGERIDO = coalesce(VALOR_SUGERIDO, 0), VALOR_TOTAL = coalesce(VALOR_TOTAL, 0), VALOR_TOTAL_BRUTO = coalesce(VALOR_TOTAL_BRUTO, 0), VALOR_TOTAL_BRUTO_DESC_TRIB = coalesce(VALOR_TOTAL_BRUTO_DESC_TRIB, 0), VALOR_TOTAL_COM_IMPOSTOS = coalesce(VALOR_TOTAL_COM_IMPOSTOS, 0), VALOR_TOTAL_DESC_TRIB = coalesce(VALOR_TOTAL_DESC_TRIB, 0), VALOR_UNITARIO = coalesce(VALOR_UNITARIO, 0), VALOR_UNITARIO_DESC_TRIB = coalesce(VALOR_UNITARIO_DESC_TRIB, 0) where id_pedido in (600001,600002);
update produto set ALIQ_IMP_ESTIMADA = coalesce(ALIQ_IMP_ESTIMADA, 0), ALIQUOTA_COFINS = coalesce(ALIQUOTA_COFINS, 0), ALIQUOTA_COFINS_QTDE = coalesce(ALIQUOTA_COFINS_QTDE, 0), ALIQUOTA_CONT_SOC = coalesce(ALIQUOTA_CONT_SOC, 0), ALIQUOTA_FUNRURAL = coalesce(ALIQUOTA_FUNRURAL, 0), ALIQUOTA_ICMS = coalesce(ALIQUOTA_ICMS, 0), ALIQUOTA_INSS = coalesce(ALIQUOTA_INSS, 0), ALIQUOTA_IPI = coalesce(ALIQUOTA_IPI, 0), ALIQUOTA_IRRF = coalesce(ALIQUOTA_IRRF, 0), ALIQUOTA_ISS = coalesce(ALIQUOTA_ISS, 0), ALIQUOTA_LEI10833 = coalesce(ALIQUOTA_LEI10833, 0), ALIQUOTA_OUTROS = coalesce(ALIQUOTA_OUTROS, 0), ALIQUOTA_PIS = coalesce(ALIQUOTA_PIS, 0), ALIQUOTA_PIS_QTDE = coalesce(ALIQUOTA_PIS_QTDE, 0), ATIVO = coalesce(ATIVO, 0), ENTRADA_SAIDA = coalesce(ENTRADA_SAIDA, 0), IPI_TRIBUTADO_QUANTIDADE = coalesce(IPI_TRIBUTADO_QUANTIDADE, 0), LOTE_UNICO = coalesce(LOTE_UNICO, 0), PERC_RED_BCINSS = coalesce(PERC_RED_BCINSS, 0), PERC_RED_CONT_SOC = coalesce(PERC_RED_CONT_SOC, 0), PERC_RED_FUNRURAL = coalesce(PERC_RED_FUNRURAL, 0), PERC_RED_IRRF = coalesce(PERC_RED_IRRF, 0), PERC_RED_LEI10833 = coalesce(PERC_RED_LEI10833, 0), PERC_RED_OUTROS = coalesce(PERC_RED_OUTROS, 0), PERC_RED_SEST_SENAT = coalesce(PERC_RED_SEST_SENAT, 0), PERC_SEST_SENAT = coalesce(PERC_SEST_SENAT, 0), PESO_EMBALAGEM = coalesce(PESO_EMBALAGEM, 0), PESO_UNITARIO = coalesce(PESO_UNITARIO, 0), PIS_COFINS_TRIBUTADO_QUANTIDADE = coalesce(PIS_COFINS_TRIBUTADO_QUANTIDADE, 0), PONTO_RESSUP_ESTOQUE = coalesce(PONTO_RESSUP_ESTOQUE, 0), QTD_MAX = coalesce(QTD_MAX, 0), QTD_MIN = coalesce(QTD_MIN, 0), QTD_VOLUME = coalesce(QTD_VOLUME, 0), REDUCAO_BASE_CALC_ICMS = coalesce(REDUCAO_BASE_CALC_ICMS, 0), TIPO_PRODUTO = coalesce(TIPO_PRODUTO, 0), VALOR_TAB_ICMSST = coalesce(VALOR_TAB_ICMSST, 0), VOLUME = coalesce(VOLUME, 0) where id_produto in (600001,600002);
commit;
update item_pedido set data_atualizacao = '2026-11-05 10:00:00' where id_pedido in (600001, 600002);
commit;
-- grade (colour/size) quantities of the order items; restore quantities
insert into grade_item_pedido (id_grade_item_pedido, data_atualizacao, quantidade, reservar_estoque, id_grade_cor, id_item_pedido) values (600001, '2026-11-05 10:00:00', 10, 0, 600001, 600001);
insert into grade_item_pedido (id_grade_item_pedido, data_atualizacao, quantidade, reservar_estoque, id_grade_cor, id_item_pedido) values (600002, '2026-11-05 10:00:00', 5, 0, 600002, 600002);
insert into grade_item_pedido (id_grade_item_pedido, data_atualizacao, quantidade, reservar_estoque, id_grade_cor, id_item_pedido) values (600003, '2026-11-05 10:00:00', 4, 0, 600001, 600003);
update item_pedido set quantidade_total = 10, valor_total = 100, valor_total_bruto = 100 where id_item_pedido = 600001;
update item_pedido set quantidade_total = 5, valor_total = 100, valor_total_bruto = 100 where id_item_pedido = 600002;
update item_pedido set quantidade_total = 4, valor_total = 80, valor_total_bruto = 80 where id_item_pedido = 600003;
update pedido set valor_total = 200, valor_total_bruto = 200, perc_comissao = 5 where id_pedido = 600001;
update pedido set valor_total = 80, valor_total_bruto = 80, perc_comissao = 5 where id_pedido = 600002;
commit;
-- ECF printer, cash control, two fiscal coupons (items by representative 600001), payments
insert into impressora_fiscal (id_impressora_fiscal, marca_ecf, modelo_ecf, nr_sequencial_ecf, serie) values (600001, 'BEMATECH', 'MP4000 J108', 1, 'ECF108');
insert into controle_caixa_fiscal (id_controle_caixa_fiscal, data_abertura) values (600001, '2026-11-10');
insert into formas_pag_cupom_fiscal (id_formas_pag_cupom_fiscal, descricao, nr_parcelas, taxa_cartao, dias_deslocamento, data_fixa, deducao_taxa, exclui_domingo, exclui_feriado, exclui_sabado, id_carteira_cobranca) values (600001, 'DINHEIRO J108', 1, 0, 0, 0, 0, 0, 0, 0, 600001);
insert into formas_pag_cupom_fiscal (id_formas_pag_cupom_fiscal, descricao, nr_parcelas, taxa_cartao, dias_deslocamento, data_fixa, deducao_taxa, exclui_domingo, exclui_feriado, exclui_sabado, id_carteira_cobranca) values (600002, 'CARTAO J108', 2, 3, 30, 0, 1, 0, 0, 0, 600001);
insert into cupom (id_cupom, data_emissao, data_movimentacao, hora_emissao, nr_coo, id_controle_caixa_fiscal, id_empresa, id_impressora_fiscal) values (600001, '2026-11-10', '2026-11-10', '00:00:00', 108001, 600001, 600001, 600001);
insert into cupom (id_cupom, data_emissao, data_movimentacao, hora_emissao, nr_coo, id_controle_caixa_fiscal, id_empresa, id_impressora_fiscal) values (600002, '2026-11-11', '2026-11-11', '00:00:00', 108002, 600001, 600001, 600001);
insert into cupom_fiscal (id_cupom_fiscal, cancelado, data_entrada_saida, nome_cliente, valor_total, id_cupom, id_empresa, id_impressora_fiscal, id_pessoa) values (600001, 0, '2026-11-10', 'CLIENTE A', 150, 600001, 600001, 600001, 600003);
insert into cupom_fiscal (id_cupom_fiscal, cancelado, data_entrada_saida, nome_cliente, valor_total, id_cupom, id_empresa, id_impressora_fiscal, id_pessoa) values (600002, 0, '2026-11-11', 'CLIENTE B', 50, 600002, 600001, 600001, 600004);
update cupom set id_cupom_fiscal = 600001 where id_cupom = 600001;
update cupom set id_cupom_fiscal = 600002 where id_cupom = 600002;
insert into item_cupom_fiscal (id_item_cupom_fiscal, cancelado, quantidade_total, valor_total, valor_final, id_cupom_fiscal, id_produto, id_representante) values (600001, 0, 10, 100, 100, 600001, 600001, 600001);
insert into item_cupom_fiscal (id_item_cupom_fiscal, cancelado, quantidade_total, valor_total, valor_final, id_cupom_fiscal, id_produto, id_representante) values (600002, 0, 2, 50, 50, 600001, 600002, 600001);
insert into item_cupom_fiscal (id_item_cupom_fiscal, cancelado, quantidade_total, valor_total, valor_final, id_cupom_fiscal, id_produto, id_representante) values (600003, 0, 2, 50, 50, 600002, 600002, 600001);
insert into item_cupom_fiscal (id_item_cupom_fiscal, cancelado, quantidade_total, valor_total, valor_final, id_cupom_fiscal, id_produto, id_representante) values (600004, 1, 9, 999, 999, 600002, 600002, 600001);
insert into pagamento_cupom_fiscal (id_pagamento_cupom_fiscal, cancelado, tipo, valor, valor_troco, id_cupom, id_formas_pag_cupom_fiscal) values (600001, 0, 0, 100, 0, 600001, 600001);
insert into pagamento_cupom_fiscal (id_pagamento_cupom_fiscal, cancelado, tipo, valor, valor_troco, id_cupom, id_formas_pag_cupom_fiscal) values (600002, 0, 0, 50, 0, 600001, 600002);
insert into pagamento_cupom_fiscal (id_pagamento_cupom_fiscal, cancelado, tipo, valor, valor_troco, id_cupom, id_formas_pag_cupom_fiscal) values (600003, 0, 0, 50, 0, 600002, 600001);
commit;
-- Payment types (0 cheque, 8 credit) on the two coupon payment forms, group linked to company 600001
insert into tipo_pagamento (id_tipo_pagamento, codigo, descricao) values (600001, 0, 'CHEQUE J108');
insert into tipo_pagamento (id_tipo_pagamento, codigo, descricao) values (600002, 8, 'CREDIARIO J108');
insert into grupo_forma_pagamento_cp_fiscal (id_grupo_forma_pag_cp_fiscal) values (600001);
insert into grupo_forma_pag_cp_fisc_empresa (id_grupo_forma_pag_cp_fisc_empr, ativo, id_empresa, id_grupo_forma_pag_cp_fiscal) values (600001, 1, 600001, 600001);
update formas_pag_cupom_fiscal set id_tipo_pagamento = 600001, id_grupo_forma_pag_cp_fiscal = 600001 where id_formas_pag_cupom_fiscal = 600001;
update formas_pag_cupom_fiscal set id_tipo_pagamento = 600002, id_grupo_forma_pag_cp_fiscal = 600001, id_condicoes_pagamento = 600001 where id_formas_pag_cupom_fiscal = 600002;
insert into opcoes_cupom_fiscal (id_opcoes_cupom_fiscal, gerar_mov_bancario_dinheiro, gerar_titulos_debito_credito, id_empresa) values (600001, 1, 1, 600001);
commit;
-- Third coupon paid only by the credit form (code 8)
insert into cupom (id_cupom, data_emissao, data_movimentacao, hora_emissao, nr_coo, id_controle_caixa_fiscal, id_empresa, id_impressora_fiscal) values (600003, '2026-11-12', '2026-11-12', '00:00:00', 108003, 600001, 600001, 600001);
insert into cupom_fiscal (id_cupom_fiscal, cancelado, data_entrada_saida, nome_cliente, valor_total, id_cupom, id_empresa, id_impressora_fiscal, id_pessoa) values (600003, 0, '2026-11-12', 'CLIENTE A', 90, 600003, 600001, 600001, 600003);
update cupom set id_cupom_fiscal = 600003 where id_cupom = 600003;
insert into item_cupom_fiscal (id_item_cupom_fiscal, cancelado, quantidade_total, valor_total, valor_final, id_cupom_fiscal, id_produto, id_representante) values (600005, 0, 9, 90, 90, 600003, 600001, 600001);
insert into pagamento_cupom_fiscal (id_pagamento_cupom_fiscal, cancelado, tipo, valor, valor_troco, id_cupom, id_formas_pag_cupom_fiscal) values (600004, 0, 0, 90, 0, 600003, 600002);
commit;
-- Price analysis of product 600001 with two scenarios
insert into avaliador_expressoes (id_avaliador_expressoes, descricao) values (600001, 'PRECO MEDIO X 1.5 J108');
insert into analise_pr_venda_prod (id_analise_pr_venda_prod, data_atualizacao, data_cadastro, observacao, tolerancia_preco_abaixo, tolerancia_preco_acima, id_empresa, id_produto, id_tab_pr_base_prod) values (600001, '2026-11-01 00:00:00', '2026-11-01', 'ANALISE J108', 5, 5, 600001, 600001, 600001);
insert into analise_pr_venda_pr_cen (id_analise_pr_venda_pr_cen, cenario_escolhido, descricao, id_analise_pr_venda_prod, id_avaliador_expressoes) values (600001, 1, 'CENARIO A', 600001, 600001);
insert into analise_pr_venda_pr_cen (id_analise_pr_venda_pr_cen, cenario_escolhido, descricao, id_analise_pr_venda_prod, id_avaliador_expressoes) values (600002, 0, 'CENARIO B', 600001, 600001);
commit;
-- A second base table (to delete) with one item and one log
insert into tabela_preco_base (id_tabela_preco_base, data_cadastro, data_inicial, data_final, descricao, margem_lucro, nr_casas_decimais, perc_comissao_max, perc_comissao_min, perc_comissao_pad, perc_valor_max, perc_valor_min, tabela_principal, tolerancia_preco_abaixo, tolerancia_preco_acima, id_empresa, id_moeda) values (600002, '2026-01-01', '2026-01-01', '2026-06-30', 'TAB VELHA J108', 0, 2, 10, 1, 5, 20, 10, 0, 0, 0, 600001, 600001);
insert into tabela_preco_base_prod (id_tabela_preco_base_prod, ativo, perc_bonus_rep, perc_comissao_padrao, perc_maximo, perc_minimo, valor_custo, valor_venda, id_produto, id_tabela_preco_base) values (600003, 1, 0, 5, 20, 10, 5, 8, 600001, 600002);
insert into log_alteracao_tab_preco_base (id_log_alteracao_tab_preco_base, data_alteracao, valor_custo, valor_venda, id_tabela_preco_base_produto) values (600003, '2026-02-01', 5, 8, 600003);
commit;
update tabela_preco_base set data_atualizacao = '2026-01-01 00:00:00' where id_tabela_preco_base in (600001, 600002);
commit;
-- Client classification with a financial-discount table (Nov/2026) for product 600001
insert into classificacao_clientes (id_classificacao_clientes) values (600001);
update cliente set id_classificacao_clientes = 600001 where id_cliente = 600001;
insert into tabela_desc_financeiro (id_tabela_desc_financeiro, data_inicio_vig, data_termino_vig, id_classificacao_cliente) values (600001, '2026-11-01', '2026-11-30', 600001);
insert into tabela_desc_financ_produto (id_tabela_desc_financ_produto, valor_desc, id_produto, id_tabela_desc_financeiro) values (600001, 0.75, 600001, 600001);
-- Freight tables: client+origin+destination, destination only
insert into tabela_calculo_frete (id_tabela_calculo_frete, id_cliente) values (600001, 600001);
insert into tab_calc_frete_cidade (id_tabela_calculo_frete, id_cidade) values (600001, 600001) matching (id_tabela_calculo_frete, id_cidade);
insert into tab_calc_frete_cidade_dest (id_tabela_calculo_frete, id_cidade) values (600001, 600002) matching (id_tabela_calculo_frete, id_cidade);
insert into tabela_calculo_frete (id_tabela_calculo_frete, id_cliente) values (600002, null);
insert into tab_calc_frete_cidade (id_tabela_calculo_frete, id_cidade) values (600002, 600002) matching (id_tabela_calculo_frete, id_cidade);
insert into tab_calc_frete_cidade_dest (id_tabela_calculo_frete, id_cidade) values (600002, 600001) matching (id_tabela_calculo_frete, id_cidade);
commit;
-- POS price table of company 600001 (products 600001/600002, a kit), a promotion for product 600001 in Nov/2026, logs
insert into tabela_preco_cupom_fiscal (id_tabela_preco_cupom_fiscal, id_empresa) values (600001, 600001);
insert into kit_produtos (id_kit_produtos, descricao, codigo_kit) values (600001, 'KIT PARAFUSOS J108', 'KIT108');
insert into tabela_preco_cupom_kit (id_tabela_preco_cupom_kit, id_kit_produtos, id_tabela_preco_cupom_fiscal, valor_venda) values (600001, 600001, 600001, 35);
insert into tabela_preco_cupom_fiscal_produ (id_tabela_preco_cupom_fiscal_pr, perc_comissao, valor_venda, id_produto, id_tab_preco_cupom_fiscal) values (600001, 3, 15, 600001, 600001);
insert into tabela_preco_cupom_fiscal_produ (id_tabela_preco_cupom_fiscal_pr, perc_comissao, valor_venda, id_produto, id_tab_preco_cupom_fiscal) values (600002, 2, 25, 600002, 600001);
insert into tabela_preco_cupom_fiscal_produ (id_tabela_preco_cupom_fiscal_pr, perc_comissao, valor_venda, id_kit_produtos, id_tab_preco_cupom_fiscal) values (600003, 1, 35, 600001, 600001);
insert into tabela_preco_promo_cupom (id_tabela_preco_promo_cupom, data_inicial, data_final) values (600001, '2026-11-01', '2026-11-30');
insert into tabela_preco_promo_cupom_item (id_tabela_preco_promo_cupom_ite, valor_venda, id_tabela_preco_promo_cupom, id_tabela_produto) values (600001, 12.5, 600001, 600001);
insert into log_alteracao_tab_preco_cupom (id_log_alteracao_tab_preco_cupo, data_alteracao, id_tabela_preco_cupom_prod) values (600001, '2026-11-03', 600001);
insert into log_alteracao_tab_preco_cupom (id_log_alteracao_tab_preco_cupo, data_alteracao, id_tabela_preco_cupom_prod) values (600002, '2026-10-03', 600001);
commit;
-- Consumption cards, two open retail orders of company 600001 (one blocked), items with situations
insert into cartoes_consumo (id_cartoes_consumo, numero_cartao) values (600001, 'CARD108A');
insert into cartoes_consumo (id_cartoes_consumo, numero_cartao) values (600002, 'CARD108B');
insert into situacao_item_pedido (id_situacao_item_pedido, descricao) values (600001, 'PENDENTE J108');
insert into situacao_item_pedido (id_situacao_item_pedido, descricao) values (600002, 'ENTREGUE J108');
insert into pedido_comercio (id_pedido_comercio, data_cadastro, data_emissao, data_prev_saida, pedido_bloqueado, perc_comissao_medio, status_pedido, tipo_pedido, valor_total, id_cartao_consumo, id_cliente, id_empresa, id_representante) values (600001, '2026-11-10', '2026-11-10', '2026-11-12', 0, 3, 0, 0, 55, 600001, 600001, 600001, 600001);
insert into pedido_comercio (id_pedido_comercio, data_cadastro, data_emissao, data_prev_saida, pedido_bloqueado, perc_comissao_medio, status_pedido, tipo_pedido, valor_total, id_cartao_consumo, id_cliente, id_empresa, id_representante) values (600002, '2026-11-11', '2026-11-11', '2026-11-13', 1, 2, 0, 0, 25, 600002, 600002, 600001, 600001);
insert into item_pedido_comercio (id_item_pedido_comercio, item_cancelado, perc_comissao, quantidade_total, valor_acrescimo, valor_desconto, valor_total, valor_total_bruto, valor_unitario, id_grade_cor, id_pedido_comercio, id_produto, id_representante, id_situacao_item_pedido) values (600001, 0, 3, 2, 0, 0, 30, 30, 15, 600001, 600001, 600001, 600001, 600001);
insert into item_pedido_comercio (id_item_pedido_comercio, item_cancelado, perc_comissao, quantidade_total, valor_acrescimo, valor_desconto, valor_total, valor_total_bruto, valor_unitario, id_grade_cor, id_pedido_comercio, id_produto, id_representante, id_situacao_item_pedido) values (600002, 0, 2, 1, 0, 0, 25, 25, 25, 600002, 600001, 600002, 600001, 600001);
insert into item_pedido_comercio (id_item_pedido_comercio, item_cancelado, perc_comissao, quantidade_total, valor_acrescimo, valor_desconto, valor_total, valor_total_bruto, valor_unitario, id_grade_cor, id_pedido_comercio, id_produto, id_representante, id_situacao_item_pedido) values (600003, 0, 2, 1, 0, 0, 25, 25, 25, 600002, 600002, 600002, 600001, 600002);
commit;
-- retail orders: client is a Pessoa; a third, closed order of person 600003
update pedido_comercio set id_cliente = 600003 where id_pedido_comercio = 600001;
update pedido_comercio set id_cliente = 600004 where id_pedido_comercio = 600002;
insert into pedido_comercio (id_pedido_comercio, data_cadastro, data_emissao, data_prev_saida, pedido_bloqueado, perc_comissao_medio, status_pedido, tipo_pedido, valor_total, id_cliente, id_empresa, id_representante) values (600003, '2026-11-05', '2026-11-05', '2026-11-06', 0, 3, 1, 0, 45, 600003, 600001, 600001);
insert into item_pedido_comercio (id_item_pedido_comercio, item_cancelado, perc_comissao, quantidade_total, valor_acrescimo, valor_desconto, valor_total, valor_total_bruto, valor_unitario, id_grade_cor, id_pedido_comercio, id_produto, id_representante, id_situacao_item_pedido) values (600004, 0, 3, 3, 0, 0, 45, 45, 15, 600001, 600003, 600001, 600001, 600002);
commit;
insert into codigo_barras (id_codigo_barras, codigo_barras, id_produto) values (600001, '7890000108001', 600001);
commit;
-- A closing that holds orders 600001 and 600003; a second empty closing to delete
insert into fechamento_pedido_comercio (id_fechamento_pedido_comercio, valor_acrescimo, valor_desconto) values (600001, 0, 5);
insert into fechamento_pedido_comercio (id_fechamento_pedido_comercio, valor_acrescimo, valor_desconto) values (600002, 0, 0);
update pedido_comercio set id_fechamento_pedido_comercio = 600001, status_pedido = 1 where id_pedido_comercio = 600003;
commit;
-- POS taxation of products 600001/600002 for company 600001
insert into tributacao_item (id_trib_item, descricao, id_empresa) values (600001, 'TRIB ECF J108', 600001);
insert into tributacao_item_produto (id_trib_item_prod, id_produto, id_tributacao_item) values (600001, 600001, 600001);
insert into tributacao_item_produto (id_trib_item_prod, id_produto, id_tributacao_item) values (600002, 600002, 600001);
commit;
-- A retail-order return of order 600003 (no title/ledger generation) ; a sales return without titles
insert into devolucao_ped_comercio (id_devolucao_ped_comercio, gerar_lancam_estorn_comiss, gerar_titulo_baixa_devolucao, valor_baixa_devolucao, valor_credito, id_empresa) values (600001, 0, 0, 0, 0, 600001);
insert into devolucao_vendas (id_devolucao_vendas, gerar_lancam_estorn_comiss, gerar_titulo_baixa_devolucao, tipo_devolucao, valor_baixa_devolucao, valor_credito, valor_devolver, id_empresa) values (600001, 0, 0, 0, 0, 0, 0, 600001);
commit;
insert into devol_ped_comercio_pedidos (id_devol_ped_comercio_pedidos, id_devol_ped_comercio, id_pedido_comercio) values (600001, 600001, 600003);
commit;
-- Own invoice 600001 billed from order 600001 (expedition 600001), two items, delivery control with two partial deliveries
insert into expedicao (id_expedicao, id_pedido) values (600001, 600001);
insert into nota_propria (id_nota_propria, data_emissao_nota, numero_nota, serie, id_empresa, id_expedicao, id_natureza_operacao, id_unidade_fat_cliente) values (600001, '2026-11-15', 108001, '1', 600001, 600001, 600001, 600001);
update expedicao set id_nota_fiscal_propria = 600001 where id_expedicao = 600001;
insert into item_nota_propria (id_item_nota_propria, quantidade_total, id_nota_fiscal_propria, id_produto) values (600001, 10, 600001, 600001);
insert into item_nota_propria (id_item_nota_propria, quantidade_total, id_nota_fiscal_propria, id_produto) values (600002, 5, 600001, 600002);
insert into controle_entrega_nota_propria (id_controle_entrega_nota_propri, id_nota_fiscal_propria) values (600001, 600001);
insert into controle_entrega_nota_propria (id_controle_entrega_nota_propri, id_nota_fiscal_propria) values (600002, 600001);
insert into item_controle_entrega_nota_prop (id_item_controle_entrega_nota_p, quantidade_entregue, id_controle_entrega_nota_propri, id_item_nota_fiscal_propria) values (600001, 4, 600001, 600001);
insert into item_controle_entrega_nota_prop (id_item_controle_entrega_nota_p, quantidade_entregue, id_controle_entrega_nota_propri, id_item_nota_fiscal_propria) values (600002, 3, 600002, 600001);
insert into item_controle_entrega_nota_prop (id_item_controle_entrega_nota_p, quantidade_entregue, id_controle_entrega_nota_propri, id_item_nota_fiscal_propria) values (600003, 5, 600002, 600002);
commit;
-- Two service-contract clients of company 600001 with monthly fees (Nov/2026: 500.00 and 300.00)
insert into tomador_prestador_rps (id_tomador_prestador_rps, tipo_iss, id_pessoa) values (600001, 0, 600003);
insert into tomador_prestador_rps (id_tomador_prestador_rps, tipo_iss, id_pessoa) values (600002, 0, 600004);
insert into cliente_cont_sistemas (id_cliente_cont_sistemas, id_empresa, id_tomador_prestador_rps) values (600001, 600001, 600001);
insert into cliente_cont_sistemas (id_cliente_cont_sistemas, id_empresa, id_tomador_prestador_rps) values (600002, 600001, 600002);
insert into cliente_financ_cont_sistemas (id_cliente_financ_cont_sistemas, ativo, id_cliente_cont_sistemas) values (600001, 1, 600001);
insert into cliente_financ_cont_sistemas (id_cliente_financ_cont_sistemas, ativo, id_cliente_cont_sistemas) values (600002, 1, 600002);
insert into custo_mensal (id_custo_mensal, data_inicial, data_final, periodo, valor, id_cliente_financ_cont_sistemas) values (600001, '2026-01-01', '2026-12-31', '2026-11-01', 500, 600001);
insert into custo_mensal (id_custo_mensal, data_inicial, data_final, periodo, valor, id_cliente_financ_cont_sistemas) values (600002, '2026-01-01', '2026-12-31', '2026-11-01', 300, 600002);
insert into venda_servicos_touch (id_venda_servicos_touch, cancelado, data_cadastro, tipo_venda, id_cliente_cont_sistemas) values (600001, 0, '2026-11-10', 0, 600001);
insert into item_venda_servicos_touch (id_item_venda_servicos_touch, valor, data_vencimento, id_venda_servicos_touch) values (600001, 120, '2026-11-20', 600001);
commit;
-- A third contract client (600003, of tomador 600001) whose financial client has an identifier of its own (600005): fee 100.00,
-- a service sale of 50.00 due in November, a debit of 20.00 and a credit of 5.00
insert into cliente_cont_sistemas (id_cliente_cont_sistemas, id_empresa, id_tomador_prestador_rps) values (600003, 600001, 600001);
insert into cliente_financ_cont_sistemas (id_cliente_financ_cont_sistemas, ativo, id_cliente_cont_sistemas) values (600005, 1, 600003);
insert into custo_mensal (id_custo_mensal, data_inicial, data_final, periodo, valor, id_cliente_financ_cont_sistemas) values (600003, '2026-01-01', '2026-12-31', '2026-11-01', 100, 600005);
insert into venda_servicos_touch (id_venda_servicos_touch, cancelado, data_cadastro, tipo_venda, id_cliente_cont_sistemas) values (600002, 0, '2026-11-10', 0, 600003);
insert into item_venda_servicos_touch (id_item_venda_servicos_touch, valor, data_vencimento, id_venda_servicos_touch) values (600002, 50, '2026-11-20', 600002);
insert into credito_debito_valor_touch (id_credito_debito_valor_touch, data_reembolso, deb_cred, valor, id_cliente_cont_sistemas) values (600001, '2026-11-15', 0, 20, 600003);
insert into credito_debito_valor_touch (id_credito_debito_valor_touch, data_reembolso, deb_cred, valor, id_cliente_cont_sistemas) values (600002, '2026-11-16', 1, 5, 600003);
commit;
-- Archived documents (one per owner, to attach) and the owners
insert into arquivamento_doc (id_arquivamento_doc, data_atualizacao, data_cadastro, id_empresa) values (600001, '2026-11-01 00:00:00', '2026-11-01', 600001);
insert into arquivamento_doc (id_arquivamento_doc, data_atualizacao, data_cadastro, id_empresa) values (600002, '2026-11-01 00:00:00', '2026-11-01', 600001);
insert into arquivamento_doc (id_arquivamento_doc, data_atualizacao, data_cadastro, id_empresa) values (600003, '2026-11-01 00:00:00', '2026-11-01', 600001);
insert into arquivamento_doc (id_arquivamento_doc, data_atualizacao, data_cadastro, id_empresa) values (600004, '2026-11-01 00:00:00', '2026-11-01', 600001);
insert into proposta_comercial (id_proposta_comercial) values (600001);
insert into prospeccao_pessoas (id_prospeccao_pessoas) values (600001);
insert into relacionamento_pessoa (id_relacionamento_pessoa, data_relacionamento, id_pessoa) values (600001, '2026-11-10', 600003);
commit;
-- A sales plan without production plans (cost by stock)
insert into planej_vendas_prod (id_planej_vendas_prod, data_base, data_prod_inicial, data_prod_final, percentual_eficiencia, tipo_pesq_custo, tipo_capacidade_produtiva, tipo_analise_custo_pcp_linha, id_empresa, id_tabela_precos_base) values (600001, '2026-11-30', '2026-11-01', '2026-11-30', 100, 1, 0, 0, 600001, 600001);
commit;
-- Two fiscal tickets of company 600001 (one open on plate ABC1D08, one closed)
insert into ticket_fiscal (id_ticket_fiscal, data_abertura, fechado, numero, placa, serie, id_empresa) values (600001, '2026-11-10', 0, 108001, 'ABC1D08', '1', 600001);
insert into ticket_fiscal (id_ticket_fiscal, data_abertura, fechado, numero, placa, serie, id_empresa) values (600002, '2026-11-12', 1, 108002, 'XYZ9K08', '1', 600001);
commit;
-- Purchase quotation 600001 with two items and three supplier prices each
insert into cotacao_compra (id_cotacao_compra, data_atualizacao, data_cotacao_compra, datacadastro, fechada, observacao, id_empresa, id_usuario_comprador) values (600001, '2026-11-01 00:00:00', '2026-11-01', '2026-11-01', 0, 'COTACAO J108', 600001, 600001);
insert into item_cotacao_compra (id_item_cotacao_compra, data_cadastro, fator_conversao, quantidade, id_cotacao_compra, id_grade_cor, id_unidade_medida) values (600001, '2026-11-01', 1, 100, 600001, 600001, 600001);
insert into item_cotacao_compra (id_item_cotacao_compra, data_cadastro, fator_conversao, quantidade, id_cotacao_compra, id_grade_cor, id_unidade_medida) values (600002, '2026-11-01', 1, 50, 600001, 600002, 600001);
insert into fornecedor_item_cotacao_compra (id_forn_item_cotacao_compra, aquisicao_preferencial, prazo_entrega, selecionado, valor_custo, valor_unitario, id_item_cotacao_compra) values (600001, 0, 10, 0, 5.0, 5.0, 600001);
insert into fornecedor_item_cotacao_compra (id_forn_item_cotacao_compra, aquisicao_preferencial, prazo_entrega, selecionado, valor_custo, valor_unitario, id_item_cotacao_compra) values (600002, 0, 5, 0, 4.5, 4.5, 600001);
insert into fornecedor_item_cotacao_compra (id_forn_item_cotacao_compra, aquisicao_preferencial, prazo_entrega, selecionado, valor_custo, valor_unitario, id_item_cotacao_compra) values (600003, 0, 3, 0, 0, 0, 600001);
insert into fornecedor_item_cotacao_compra (id_forn_item_cotacao_compra, aquisicao_preferencial, prazo_entrega, selecionado, valor_custo, valor_unitario, id_item_cotacao_compra) values (600004, 0, 10, 0, 8.0, 8.0, 600002);
insert into fornecedor_item_cotacao_compra (id_forn_item_cotacao_compra, aquisicao_preferencial, prazo_entrega, selecionado, valor_custo, valor_unitario, id_item_cotacao_compra) values (600005, 1, 20, 0, 9.0, 9.0, 600002);
insert into fornecedor_item_cotacao_compra (id_forn_item_cotacao_compra, aquisicao_preferencial, prazo_entrega, selecionado, valor_custo, valor_unitario, id_item_cotacao_compra) values (600006, 0, 4, 0, 8.0, 8.0, 600002);
commit;
-- Two suppliers (persons 600006/600007) with billing units, set on the supplier prices
insert into complemento (id_complemento, cnpj, tipo_pessoa, ativo, email_principal) values (600006, '60701190000104', 1, 1, 'forn1@teste.local');
insert into pessoa (id_pessoa, nome, ativo, tipo_pessoa, id_complemento, id_endereco, data_cadastro) values (600006, 'FORNECEDOR A J108', 1, 1, 600006, 600001, '2026-01-01');
insert into complemento (id_complemento, cnpj, tipo_pessoa, ativo, email_principal) values (600007, '33000167000101', 1, 1, 'forn2@teste.local');
insert into pessoa (id_pessoa, nome, ativo, tipo_pessoa, id_complemento, id_endereco, data_cadastro) values (600007, 'FORNECEDOR B J108', 1, 1, 600007, 600002, '2026-01-01');
update complemento set id_pessoa = id_complemento where id_complemento in (600006, 600007);
insert into fornecedor (id_fornecedor, tipo, id_pessoa) values (600001, 0, 600006);
insert into fornecedor (id_fornecedor, tipo, id_pessoa) values (600002, 0, 600007);
insert into unidade_fat_forn (id_unidade_fat_forn, descricao, id_endereco, id_fornecedor) values (600001, 'UNID FORN A', 600001, 600001);
insert into unidade_fat_forn (id_unidade_fat_forn, descricao, id_endereco, id_fornecedor) values (600002, 'UNID FORN B', 600002, 600002);
update fornecedor_item_cotacao_compra set id_unidade_faturamento_forn = 600001 where id_forn_item_cotacao_compra in (600001, 600004);
update fornecedor_item_cotacao_compra set id_unidade_faturamento_forn = 600002 where id_forn_item_cotacao_compra in (600002, 600005);
update fornecedor_item_cotacao_compra set id_unidade_faturamento_forn = 600001 where id_forn_item_cotacao_compra in (600003, 600006);
commit;
update opcoes_financeiras set dias_tolerancia_analise_cred = 0 where id_opcao_financeira = 600001;
commit;
-- Stock-accuracy check 600001 (product 600001 counted 8 of 10 -> loss; product 600002 counted 6 of 5 -> entry)
insert into natureza_operacao (id_natureza_operacao, ativo, descricao, entrada_saida, gerar_comissao_rep) values (600002, 1, 'ENTRADA AJUSTE J108', 0, 0);
insert into apuracidade_estoque (id_apuracidade_estoque, data_apuracidade_estoque, data_cadastro, tipo_baixa_estoque, tipo_entrada_estoque, id_empresa, id_natureza_operacao_entrada, id_natureza_operacao_saida, id_unidade_fat_cliente, id_condicoes_pagamento) values (600001, '2026-11-25', '2026-11-25', 0, 0, 600001, 600002, 600001, 600001, 600001);
insert into item_apuracidade_estoque (id_item_apuracidade_estoque, preco_medio_final, quantidade_final, quantidade_inicial, id_apuracidade_estoque, id_grade_cor) values (600001, 6, 8, 10, 600001, 600001);
insert into item_apuracidade_estoque (id_item_apuracidade_estoque, preco_medio_final, quantidade_final, quantidade_inicial, id_apuracidade_estoque, id_grade_cor) values (600002, 12, 6, 5, 600001, 600002);
commit;
-- NF-e emission period of company 600001 (normal emission)
insert into tipo_emissao_n_fe (id_tipo_emissao_n_fe, codigo) values (600001, 1);
insert into periodo_emissao_n_fe (id_periodo_emissao_n_fe, data_inicial, id_empresa, id_tipo_emissao_nfe) values (600001, '2026-01-01', 600001, 600001);
commit;
-- A mutant payment condition (read-back of supplier sheets)
insert into condicoes_pagamento (id_condicoes_pagamento, nome, numero_parcelas, cond_mutante, tipo_cond_entrada, entrada, numero_dias_vencimento, majoracao_preco, minoracao_comissao) values (600002, 'MUTANTE J108', 1, 1, 1, 0, 0, 0, 0);
commit;
-- A rental contract of client 600001 (Nov/2026) renting equipment 600001, representative 600001
insert into equipamento (id_equipamento, codigo, nome, id_empresa) values (600001, 'EQ108', 'BETONEIRA J108', 600001);
insert into contrato_locacao (id_contrato_locacao, numero_contrato, data_inicial_vigencia, data_final_vigencia, valor_total, id_cliente, id_empresa) values (600001, 108, '2026-11-01', '2026-11-30', 400, 600001, 600001);
insert into item_contrato_locacao (id_item_contrato_locacao, id_contrato_locacao) values (600001, 600001);
insert into contrato_locacao_bem (id_contrato_locacao_bem, id_ativo, id_item_contrato_locacao) values (600001, 600001, 600001);
insert into representante_contrato_comissao (id_representante_contrato_comis, percentual_comissao, id_contrato_locacao, id_representante) values (600001, 5, 600001, 600001);
insert into apuracao_locacao (id_apuracao_locacao, data_apuracao, data_emissao, periodo, id_empresa) values (600001, '2026-11-30', '2026-11-30', '2026-11-01', 600001);
insert into apuracao_locacao (id_apuracao_locacao, data_apuracao, data_emissao, periodo, id_empresa) values (600002, '2026-12-31', '2026-12-31', '2026-12-01', 600001);
insert into apuracao_locacao_contrato (id_apuracao_locacao_contrato, valor_total, valor_desconto, id_apuracao_locacao, id_contrato_locacao) values (600001, 400, 15, 600001, 600001);
insert into apuracao_locacao_contrato (id_apuracao_locacao_contrato, valor_total, valor_desconto, id_apuracao_locacao, id_contrato_locacao) values (600002, 380, 0, 600002, 600001);
-- The November appraisal's equipment 600001 with two billing events (300 / 10 and 60 / 2.5)
insert into apur_locacao_contrato_bem (id_apur_locacao_contrato_bem, valor_total, id_apuracao_locacao_contrato, id_contrato_locacao_bem) values (600001, 360, 600001, 600001);
insert into apur_loca_cont_bem_evento (id_apur_loca_cont_bem_evento, valor_total, valor_desconto, id_apur_locacao_contrato_bem) values (600001, 300, 10, 600001);
insert into apur_loca_cont_bem_evento (id_apur_loca_cont_bem_evento, valor_total, valor_desconto, id_apur_locacao_contrato_bem) values (600002, 60, 2.5, 600001);
commit;
-- An order rule that blocks when the client's open balance passes 150
insert into avaliador_expressoes (id_avaliador_expressoes, descricao) values (600002, 'SALDO DEVEDOR ACIMA DE 150 J108');
insert into avaliador_exp_formulas (id_avaliador_exp_formulas, ativo, cond_aplicacao, formula, id_avaliador_expressoes) values (600001, 1, '1', '@saldo_devedor_pessoa@ - 150', 600002);
insert into config_val_pedidos_item (id_config_val_pedidos_item, ativo, descricao, tipo_validacao, tipo_val_pedidos, id_avaliador_expressoes, id_config_val_pedidos) values (600001, 1, 'SALDO DEVEDOR J108', 0, 0, 600002, 600001);
commit;
-- An authorised CT-e of company 600001 (15/11/2026) from client A to client B, freight 120 + toll 30
insert into c_te_info (id_c_te_info, status) values (600001, 100);
insert into pessoa_transporte (id_pessoa_transporte, id_pessoa) values (600001, 600003);
insert into pessoa_transporte (id_pessoa_transporte, id_pessoa) values (600002, 600004);
insert into unidade_fat_transporte (id_unidade_fat_transporte, ativo, id_pessoa_transporte) values (600001, 1, 600001);
insert into unidade_fat_transporte (id_unidade_fat_transporte, ativo, id_pessoa_transporte) values (600002, 1, 600002);
insert into remetente_destinatario_frete (id_remetente_destinatario_frete, id_pessoa_remetente, id_pessoa_destinatario) values (600001, 600001, 600002);
insert into cte (id_cte, numero, serie, data_emissao, qtd_total_volumes_nfes, peso_total_nfes, id_empresa, id_cliente_tomador, id_remetente_destinatario, id_cte_info) values (600001, 108001, '1', '2026-11-15', 0, 0, 600001, 600001, 600001, 600001);
insert into cte_vlr_impostos (id_cte_vlr_impostos, vr_prestacao, id_cte) values (600001, 150, 600001);
insert into componente_frete (id_componente_frete, descricao) values (600001, 'FRETE PESO J108');
insert into componente_frete (id_componente_frete, descricao) values (600002, 'PEDAGIO J108');
insert into item_cte (id_item_cte, valor, id_componente_frete, id_cte) values (600001, 120, 600001, 600001);
insert into item_cte (id_item_cte, valor, id_componente_frete, id_cte) values (600002, 30, 600002, 600001);
commit;
-- A December CT-e (600002) of the same sender and recipient, freight 120 + toll 30, billed by invoice 600001 in two titles of 75.00
insert into c_te_info (id_c_te_info, status) values (600002, 100);
insert into cte (id_cte, numero, serie, data_emissao, qtd_total_volumes_nfes, peso_total_nfes, id_empresa, id_cliente_tomador, id_remetente_destinatario, id_cte_info) values (600002, 108002, '1', '2026-12-15', 0, 0, 600001, 600001, 600001, 600002);
insert into cte_vlr_impostos (id_cte_vlr_impostos, vr_prestacao, id_cte) values (600002, 150, 600002);
insert into item_cte (id_item_cte, valor, id_componente_frete, id_cte) values (600003, 120, 600001, 600002);
insert into item_cte (id_item_cte, valor, id_componente_frete, id_cte) values (600004, 30, 600002, 600002);
insert into titulo (id_titulo, data_cadastro, data_competencia, data_emissao, data_vencimento, data_vencimento_base, pag_rec, provisao, tipo_pessoa, valor, observacao, id_empresa, id_pessoa, id_doc_financeiro, id_carteira_cobranca, numero_parcelas) values (600003, '2026-12-15', '2026-12-15', '2026-12-15', '2027-01-15', '2027-01-15', 1, 1, 0, 75, 'FATURA CTE 108002 1/2', 600001, 600003, 600001, 600001, 2);
insert into titulo (id_titulo, data_cadastro, data_competencia, data_emissao, data_vencimento, data_vencimento_base, pag_rec, provisao, tipo_pessoa, valor, observacao, id_empresa, id_pessoa, id_doc_financeiro, id_carteira_cobranca, numero_parcelas) values (600004, '2026-12-15', '2026-12-15', '2026-12-15', '2027-02-15', '2027-02-15', 1, 1, 0, 75, 'FATURA CTE 108002 2/2', 600001, 600003, 600001, 600001, 2);
insert into fatura_cte (id_fatura_cte, data_vencimento, vlr_fatura, id_pessoa) values (600001, '2027-01-15', 150, 600003);
insert into fatura_cte_titulos (id_fatura_cte, id_titulo) values (600001, 600003) matching (id_fatura_cte, id_titulo);
insert into fatura_cte_titulos (id_fatura_cte, id_titulo) values (600001, 600004) matching (id_fatura_cte, id_titulo);
update cte set id_fatura_cte = 600001 where id_cte = 600002;
commit;
-- 10 units of product 600001 put in stock at 6.00 on 01/11/2026; the scenarios' price is 1.5 times the average
insert into implantacao_saldos (id_implantacao_saldos, data_entrada_saida, data_cadastro, id_empresa) values (600001, '2026-11-01', '2026-11-01', 600001);
insert into item_implanta_saldo (id_item_implanta_saldo, quantidade_total, id_implantacao_saldos, id_produto, id_unidade_medida) values (600001, 10, 600001, 600001, 600001);
insert into grade_item_imp_saldo (id_grade_item_imp_saldo, data_movimentacao, quantidade, valor_unitario, id_grade_cor, id_item_implanta_saldo) values (600001, '2026-11-01', 10, 6, 600001, 600001);
insert into avaliador_exp_formulas (id_avaliador_exp_formulas, ativo, cond_aplicacao, formula, id_avaliador_expressoes) values (600002, 1, '1', '@preco_medio_prod@ * 1.5', 600001);
commit;
-- The sales plan takes a production plan line with 20 units of grade 600001 (formula 600001)
insert into planejamento_prod_linha_prod (id_planejamento_prod_linha_prod) values (600001);
insert into item_planejamento_prod_lin_prod (id_item_planejamento_prod_lin_p, id_planejamento_prod_linha_prod) values (600001, 600001);
insert into item_planejamento_producao (id_item_planejamento_producao, id_grade_cor) values (600001, 600001);
insert into grade_formula_produto (id_grade_formula_produto, ativo, descricao, id_empresa, id_grade_cor) values (600001, 1, 'FORMULA J108', 600001, 600001);
insert into item_plan_producao_os_lin_prod (id_item_plan_producao_os_lin_pr, quantidade, id_grade_formula_produto, id_item_planejamento_producao, id_item_planejamento_prod_lin_p) values (600001, 20, 600001, 600001, 600001);
insert into planej_vendas_prod_plan_lin_pro (id_planej_vendas_prod_plan_lin, id_planej_prod_linha_prod, id_planej_vendas_prod) values (600001, 600001, 600001);
-- The items of an earlier run let go, so the plan starts without items
update planej_vendas_prod_itens set id_planej_vendas_prod = null where id_planej_vendas_prod = 600001;
commit;
-- Own invoice from a stock-accuracy check (ids 640000-649999): company 640001 and client 640001 in PR, product 640001
-- counted 8 of 10 at an average cost of 6.00 (a loss of 2), fiscal model 640001 (CFOP x.927, ICMS CST 00 at the model's 18%, IPI exempt)
insert into complemento (id_complemento, cnpj, tipo_pessoa, ativo, inscricao_estadual) values (640001, '11444777000242', 1, 1, '1234567890');
insert into pessoa (id_pessoa, nome, nome_fantasia, ativo, tipo_pessoa, id_complemento, id_endereco, data_cadastro) values (640001, 'EMPRESA J128', 'EMP J128', 1, 1, 640001, 600001, '2026-01-01');
insert into complemento (id_complemento, cnpj, tipo_pessoa, ativo, inscricao_estadual, contribuinte_estado, habilitar_suframa) values (640002, '04252011000200', 1, 1, '9876543210', 1, 0);
insert into pessoa (id_pessoa, nome, nome_fantasia, ativo, tipo_pessoa, id_complemento, id_endereco, data_cadastro) values (640002, 'CLIENTE J128', 'CLI J128', 1, 1, 640002, 600001, '2026-01-01');
update complemento set id_pessoa = id_complemento where id_complemento in (640001, 640002);
insert into empresa_dados (id_empresa_dados, ativo, matriz, aliquota_icms_simples, id_grupo_empresa) values (640001, 1, 1, 0, 600001);
insert into empresa (id_emp, id_empresa_dados, id_pessoa, data_atualizacao) values (640001, 640001, 640001, '2026-01-01');
insert into categoria_pessoa (id_categoria_pessoa, descricao) values (640001, 'REVENDA J128');
insert into cliente_faturamento (id_cliente_faturamento, data_atualizacao, percentual_cofins_sufr, percentual_ipi_sufr, id_categoria_pessoa, id_condicao_pagamento, id_tipo_frete, id_pessoa) values (640001, '2026-01-01', 0, 0, 640001, 600002, 600001, 640002);
insert into plano_conta (id_plano_conta, codigo, descricao, marca, reduzida, seq, data_cadastro, id_emp) values (640001, '1120100128', 'CLIENTE J128', 0, '64001', '00000', '2026-01-01', 640001);
insert into cliente (id_cliente, ativo, codigo_cliente, data_atualizacao, data_cadastro, id_empresa, id_pessoa, id_cliente_faturamento, id_plano_conta) values (640001, 1, 'C128', '2026-01-01', '2026-01-01', 640001, 640002, 640001, 640001);
insert into unidade_fat_cliente (id_unidade_fat_cliente, descricao, unidade_fat_padrao, id_cliente, id_pessoa, id_endereco, id_categoria_pessoa) values (640001, 'UNID J128', 1, 640001, 640002, 600001, 640001);
insert into produto (id_produto, nome, descricao, ativo, codigo_auxiliar, id_unidade_medida, id_especie, id_sub_especie, id_empresa, tipo_produto, peso_unitario, peso_embalagem, data_atualizacao, aliquota_icms, aliquota_ipi, aliquota_pis, aliquota_cofins, aliquota_cont_soc, aliquota_funrural, aliquota_inss, aliquota_irrf, aliquota_iss, aliquota_lei10833, aliquota_outros, perc_sest_senat, perc_red_bcinss, perc_red_cont_soc, perc_red_funrural, perc_red_irrf, perc_red_lei10833, perc_red_outros, perc_red_sest_senat, reducao_base_calc_icms, ipi_tributado_quantidade, pis_cofins_tributado_quantidade, aliquota_pis_qtde, aliquota_cofins_qtde, valor_tab_icmsst, aliq_imp_estimada)
 values (640001, 'ARRUELA J128', 'ARRUELA J128', 1, 'P128', 600001, 600001, 600001, 640001, 0, 1, 0, '2026-01-01', 12, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
insert into produto_grade (id_produto_grade, data_cadastro, id_empresa, id_produto) values (640001, '2026-01-01', 640001, 640001);
insert into grade_cor (id_grade_cor, ativo, codigo_barras, grade_principal, indice, id_cor, id_produto_grade) values (640001, 1, '7890000128001', 1, 0, 600001, 640001);
insert into modelo_doc_fiscal (id_modelo_doc_fiscal, codigo) values (640001, '55');
insert into natureza_operacao (id_natureza_operacao, ativo, descricao, entrada_saida, gerar_comissao_rep, serie, id_modelo_doc_fiscal) values (640001, 1, 'PERDA ESTOQUE J128', 1, 0, '1', 640001);
insert into natureza_operacao (id_natureza_operacao, ativo, descricao, entrada_saida, gerar_comissao_rep, serie, id_modelo_doc_fiscal) values (640002, 1, 'AJUSTE ENTRADA J128', 0, 0, '1', 640001);
insert into situacao_documento (id_situacao_documento, codigo) values (640001, 'J128');
insert into cfop (id_cfop, codigo, descricao, cfop_devolucao_venda) values (640001, '5.927', 'BAIXA POR PERDA J128', 0);
insert into incidencia_icms (id_incidencia_icms, codigo, icms_st) values (640001, '200', 0);
insert into incidencia_ipi (id_incidencia_ipi, codigo) values (640001, '52');
insert into incidencia_pis_cofins (id_incidencia_pis_cofins, codigo, descricao) values (640001, '49', 'OUTRAS J128');
insert into modelo_fiscal_icms (id_modelo_fiscal_icms, aliquota_icms, tipo_aliquota_icms, reducao_base_calc_icms, reducao_base_calc_icms_st, inclui_desconto, inclui_desconto_st, inclui_desp_acess, inclui_desp_acess_st, inclui_frete, inclui_frete_st, inclui_ipist, inclui_seguro, inclui_seguro_st, calcular_icms_st_cliente, icms_dispensado_desconto, calcular_diferenca_aliquota, calcular_icms_simples, indice_calc_importacao, ipi_compoe_bc_dif_aliquota, modo_dif_aliquota, recuperar_tributos_icms, tipo_tributacao_icms_st, id_incidencia_icms) values (640001, 18, 2, 0, 0, 1, 1, 1, 1, 1, 1, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 640001);
insert into modelo_fiscal_ipi (id_modelo_fiscal_ipi, aliquota_ipi, tipo_aliquota_ipi, inclui_desconto, inclui_desp_acess, inclui_frete, inclui_seguro, ipi_compoe_bc_icms, recuperar_tributos_ipi, id_incidencia_ipi) values (640001, 0, 0, 1, 1, 1, 1, 0, 0, 640001);
insert into modelo_fiscal_pis_cofins (id_modelo_fiscal_pis_cofins, abater_valor_icms, inclui_desconto, inclui_desp_acess, inclui_frete, inclui_seguro, tipo_pis, tipo_cofins, valor_minimo_pis, valor_minimo_cofins, id_incidencia_pis_cofins) values (640001, 0, 1, 1, 1, 1, 0, 0, 0, 0, 640001);
insert into modelo_fiscal (id_modelo_fiscal, ativo, cfop, data_cadastro, descricao, gerar_financeiro, movimentacao_fisica, opcao_contabilizacao, suframa, iss_retido, tipo_inscricao_estadual, tipo_inscricao_federal, valor_minimo_ir, valor_minimo_iss, valor_minimo_outros, valor_minimo_csll, valor_minimo_inss, tipo_cfop, compoe_fluxo_venda, criar_ajuste_doc_fiscal, imprimir_prev_imp_inf_prod, integrar_patrimonio, tipo_calculo_cide, tipo_calcul_imp_import, tipo_cont_soc, tipo_funrural, tipo_inss, tipo_irrf, tipo_lei10833, tipo_outros, tipo_sest_senat, id_empresa, id_modelo_fiscal_icms, id_modelo_fiscal_ipi, id_modelo_fiscal_pis_cofins) values (640001, 1, '927', '2026-01-01', 'PERDA J128', 1, 1, 0, 0, 0, 2, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 640001, 640001, 640001, 640001);
insert into modelo_fiscal_uf (id_modelo_fiscal_uf, ativo, id_modelo_fiscal, id_unidade_federativa) values (640001, 1, 640001, 600001);
insert into modelo_fiscal_empresa (id_modelo_fiscal_empresa, ativo, id_empresa, id_modelo_fiscal) values (640001, 1, 640001, 640001);
insert into categoria_pessoa_mod_fiscal (id_categoria_pessoa_mod_fiscal, ativo, id_categoria_pessoa, id_modelo_fiscal) values (640001, 1, 640001, 640001);
insert into natureza_operacao_mod_fiscal (id_natureza_operacao_mod_fiscal, ativo, id_modelo_fiscal, id_natureza_operacao) values (640001, 1, 640001, 640001);
insert into modelo_fiscal_produto (id_modelo_fiscal_produto, id_modelo_fiscal) values (640001, 640001);
insert into produto_modelo_faturamento (id_produto_modelo_faturamento, ativo, id_modelo_fiscal_produto, id_produto) values (640001, 1, 640001, 640001);
insert into periodo_emissao_n_fe (id_periodo_emissao_n_fe, data_inicial, id_empresa, id_tipo_emissao_nfe) values (640001, '2026-01-01', 640001, 600001);
insert into opcoes_faturamento (id_opcoes_faturamento, aliquota_produtos_importados, tipo_calculo_st, usar_categoria_st, tipo_impressao, id_empresa) values (640001, 4, 0, 0, 1, 640001);
insert into opcoes_financeiras (id_opcao_financeira, perc_juros_mes, perc_multa, valor_despesa_bancaria, id_empresa) values (640001, 1, 2, 0, 640001);
insert into empresa_contabilidade (id_empresa_contabilidade, embutir_icms_st_icms_outros, embutir_ipi_icms_outros, id_empresa) values (640001, 0, 0, 640001);
insert into empresa_financeiro (id_empresa_financeiro) values (640001);
insert into apuracidade_estoque (id_apuracidade_estoque, data_apuracidade_estoque, data_cadastro, tipo_baixa_estoque, tipo_entrada_estoque, id_empresa, id_natureza_operacao_entrada, id_natureza_operacao_saida, id_unidade_fat_cliente, id_condicoes_pagamento, id_situacao_documento) values (640001, '2026-11-25', '2026-11-25', 0, 0, 640001, 640002, 640001, 640001, 600001, 640001);
insert into item_apuracidade_estoque (id_item_apuracidade_estoque, preco_medio_final, quantidade_final, quantidade_inicial, id_apuracidade_estoque, id_grade_cor) values (640001, 6, 8, 10, 640001, 640001);
-- Pre-billing 640001 of 3 units of product 640001 at 10.00 to client 640001, condition 30/60
insert into pre_faturamento_nf (id_pre_faturamento_nf, data_emissao, data_saida, id_condicoes_pagamento, id_empresa, id_natureza_operacao, id_situacao_documento, id_unidade_fat_cliente) values (640001, '2026-11-26', '2026-11-27', 600001, 640001, 640001, 640001, 640001);
insert into pre_faturamento_nf_item (id_pre_faturamento_nf_item, quantidade_total, valor_total, valor_unitario, id_modelo_fiscal, id_pre_faturamento_nf, id_produto) values (640001, 3, 30, 10, 640001, 640001, 640001);
insert into pre_faturamento_nf_item_grade (id_pre_faturamento_nf_item_grad, quantidade, id_grade_cor, id_pre_faturamento_nf_item) values (640001, 3, 640001, 640001);
commit;
-- Purchase orders from quotation 600001: entry fiscal model 640002 (model 640001 with IPI CST 02) and ledger account 640001 on the
-- supplier prices (their costs not filled in, so the replied prices choose) and the suppliers, purchase options of company 600001 (orders
-- released as generated); the orders of an earlier run let go
insert into incidencia_ipi (id_incidencia_ipi, codigo) values (640002, '02');
insert into modelo_fiscal_ipi (id_modelo_fiscal_ipi, aliquota_ipi, tipo_aliquota_ipi, inclui_desconto, inclui_desp_acess, inclui_frete, inclui_seguro, ipi_compoe_bc_icms, recuperar_tributos_ipi, id_incidencia_ipi) values (640002, 0, 0, 1, 1, 1, 1, 0, 0, 640002);
insert into modelo_fiscal (id_modelo_fiscal, ativo, cfop, data_cadastro, descricao, gerar_financeiro, movimentacao_fisica, opcao_contabilizacao, suframa, iss_retido, tipo_inscricao_estadual, tipo_inscricao_federal, valor_minimo_ir, valor_minimo_iss, valor_minimo_outros, valor_minimo_csll, valor_minimo_inss, tipo_cfop, compoe_fluxo_venda, criar_ajuste_doc_fiscal, imprimir_prev_imp_inf_prod, integrar_patrimonio, tipo_calculo_cide, tipo_calcul_imp_import, tipo_cont_soc, tipo_funrural, tipo_inss, tipo_irrf, tipo_lei10833, tipo_outros, tipo_sest_senat, id_empresa, id_modelo_fiscal_icms, id_modelo_fiscal_ipi, id_modelo_fiscal_pis_cofins) values (640002, 1, '927', '2026-01-01', 'COMPRA J138', 1, 1, 0, 0, 0, 2, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 640001, 640001, 640002, 640001);
update fornecedor_item_cotacao_compra set id_modelo_fiscal = 640002, id_plano_conta = 640001, valor_custo = 0 where id_item_cotacao_compra in (600001, 600002);
update fornecedor set id_plano_conta = 640001 where id_fornecedor in (600001, 600002);
insert into opcoes_compra_suprimentos (id_opcoes_compra_suprimentos, data_cadastro, id_empresa, alterar_nr_seq_item_compra, liberar_oc_ger_cotacao, ordem_compra_simp) values (600001, '2026-11-01', 600001, 0, 1, 0);
update ordem_compra set id_cotacao_compra = null where id_cotacao_compra = 600001;
commit;
