/*
 * Translates two-character codes from an HSBC CNAB 240 collection return into readable Portuguese
 * descriptions. getInfoMovRetornoByCodigo names the movement code of a detail line.
 * getInfoMotivoOcorrenciaByCodigo names an occurrence reason whose meaning depends on that
 * movement code, so the movement code is resolved first and then passed in. Both methods rebuild a
 * HashMap on each call and return null for any code they do not list.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.recebimento._240;

import java.util.HashMap;

public class ConstantsRetornoHsbc240 {

    /**
     * The lookup is an exact string match, so codes need their leading zero: "06" returns
     * "Liquidacao" while "6" returns null.
     */
    public static String getInfoMovRetornoByCodigo(String codigo) {
        // The raw map holds only String values, which is what lets the cast on return succeed; a
        // missing key yields null rather than an exception.
        HashMap h = new HashMap();
        // Movement codes run from 02 to 52 with gaps, such as 05, 07 and 08, and those gaps return
        // null.
        h.put("02", "Entrada confirmada");
        h.put("03", "Entrada rejeitada");
        h.put("04", "Transferencia de Carteira/Entrada");
        h.put("06", "Liquidacao");
        h.put("09", "Baixa");
        h.put("10", "Reembolso");
        h.put("11", "Conciliacao Mensal (Titulos em Ser");
        h.put("12", "Confirmacao recebimento instrucao de abatimento");
        h.put("13", "Confirmacao recebimento instrucao de cancelamento abatimento");
        h.put("14", "Confirmacao recebimento instrucao alteracao de vencimento");
        h.put("17", "Liquidacao apos baixa ou liquidacao titulo nao registrado");
        h.put("19", "Confirmacao recebimento instrucao de protesto");
        h.put("20", "Confirmacao recebimento instrucao de sustacao/cancelamento de protesto");
        h.put("23", "Remessa a cartorio (aponte em cartorio)");
        h.put("25", "Protestado e baixado (baixa por ter sido protestado)");
        h.put("26", "Instrucao rejeitada");
        h.put("27", "Alteracao de Instrucao pelo Cedente");
        h.put("28", "Despesas de cartorio");
        h.put("30", "Alteracao de dados rejeitada");
        h.put("31", "Transferencia de Carteira Rejeitada");
        h.put("51", "Titulo DDA to pelo sacado");
        h.put("52", "Titulo DDA nao reconhecido pelo sacado");
        // Unlisted codes come back as null, so callers must handle that before showing a
        // description.
        return (String) h.get(codigo);
    }

    /**
     * The same reason code means different things under different movements. Reason "04" is
     * "Compensacao" under movement "06" and "Codigo do movimento nao permitido para carteira"
     * under "03". Under "02" it is null, because that table only holds 80 to 93.
     */
    public static String getInfoMotivoOcorrenciaByCodigo(String codMovRetorno, String codMotivoOcorrentia) {
        HashMap h = new HashMap();

        // Switching on a String throws NullPointerException when codMovRetorno is null. A movement
        // code with no case, such as "10", leaves the map empty, so every reason then returns
        // null.
        switch (codMovRetorno) {
            // The rejection movements (entry, instruction, data change and portfolio transfer
            // rejected) share one table of validation errors. Its codes run from 01 to 99 with
            // gaps such as 17 to 19.
            case "03":
            case "26":
            case "30":
            case "31":
                h.put("01", "Codigo do banco invalido");
                h.put("02", "Codigo do registro detalhe invalido");
                h.put("03", "Codigo do segmento invalido");
                h.put("04", "Codigo do movimento nao permitido para carteira");
                h.put("05", "Codigo de movimento invalido");
                h.put("06", "Tipo/numero de inscricao do beneficiário invalidos");
                h.put("07", "Codigo de Convenio invalido ou nao Cadastrado");
                h.put("08", "Nosso numero invalido");
                h.put("09", "Nosso numero duplicado");
                h.put("10", "Carteira invalida");
                h.put("11", "Forma de cadastramento do titulo invalido");
                h.put("12", "Tipo de documento invalido");
                h.put("13", "Identificacao da emissao do Boleto invalida");
                h.put("14", "Identificacao da distribuicao do Boleto invalida");
                h.put("15", "Caracteristicas da cobranca incompativeis");
                h.put("16", "Data de vencimento invalida");
                h.put("20", "Valor do titulo invalido");
                h.put("21", "Especie do titulo invalida");
                h.put("23", "Aceite invalido");
                h.put("24", "Data da emissao invalida");
                h.put("26", "Codigo de juros de mora invalido");
                h.put("27", "Valor/Taxa de juros de mora invalido");
                h.put("28", "Codigo do desconto invalido");
                h.put("30", "Desconto a conceder nao confere");
                h.put("33", "Valor do abatimento invalido");
                h.put("34", "Numero sequencial invalido");
                h.put("35", "Abatimento a conceder nao confere");
                h.put("37", "Codigo para protesto invalido");
                h.put("38", "Prazo para protesto invalido");
                h.put("42", "Codigo para baixa/devolucao invalido");
                h.put("43", "Prazo para baixa/devolucao invalido");
                h.put("44", "Codigo da moeda invalido");
                h.put("45", "Nome do sacado nao informado");
                h.put("46", "Tipo/numero de inscricao do sacado invalido");
                h.put("47", "Endereco do sacado nao informado");
                h.put("48", "CEP invalido");
                h.put("49", "CEP sem praca de cobranca (nao localizado)");
                h.put("50", "CEP referente a um banco correspondente");
                h.put("52", "Unidade da federacao invalida");
                h.put("53", "Controle do participante invalido");
                h.put("55", "Codigo documento ou lojista ou filial de entrega invalido");
                h.put("57", "Codigo da multa invalido");
                h.put("58", "Data da multa invalida");
                h.put("59", "Valor/Percentual da multa invalido");
                h.put("60", "Contrato Limite Desconto invalido / inexistente");
                h.put("61", "Valor da proposta abaixo do valor minimo para operações de desconto");
                h.put("62", "Tipo de Impressao invalido");
                h.put("63", "Entrada para titulo ja cadastrado");
                h.put("64", "Numero de parcelas incompativeis");
                h.put("65", "Existe parcela com erro no carne");
                h.put("66", "Contrato de Limite Desconto Inoperante");
                h.put("67", "Limite Insuficiente");
                h.put("68", "Nosso numero nao encontrado para reemissao");
                h.put("69", "Cliente nao opera com desconto de duplicatas");
                h.put("70", "Arquivo nao HSBC ou lote duplicado ou sequencia de registro invalida nao acrescida de 1");
                h.put("71", "Contrato Limite em processo de renovacao");
                h.put("72", "Erro no codigo convenio");
                h.put("73", "Rejeitado pela analise de credito");
                h.put("74", "Vencimento fora dos limites aprovados");
                h.put("75", "Cliente possui outra operacao em andamento");
                h.put("76", "Erro somatorio de registros do Lote");
                h.put("77", "Sequencia de registro invalida nao acrescida de 1");
                h.put("78", "Erro no somatorio de lotes do arquivo");
                h.put("79", "Erro na quantidade de registros do arquivo");
                h.put("80", "Sem registros trailer/lote/arquivo");
                h.put("81", "Titulos abaixo dos parametros de valores do HSBC para Desconto");
                h.put("82", "Cancelamento da operacao pelo cliente");
                h.put("83", "Recusado pela regra de análise");
                h.put("84", "Nao aceito Desconto - Enviado Carteira Simples");
                h.put("85", "Registro predecessor nao encontrado");
                h.put("86", "Alteracao 'seu numero' e uso empresa nao informado");
                h.put("87", "Acao Gerencial");
                h.put("88", "Arquivo fora do padrao registrado no Banco");
                h.put("89", "Contrato Inoperante para Meios Eletrônicos");
                h.put("90", "Registro protocolo IED nao encontrado ou registro lote nao informado");
                h.put("91", "Situacao do titulo nao permitida para desconto");
                h.put("92", "Titulo reservado para outra operacao");
                h.put("93", "Horario indisponivel para operacao de desconto");
                h.put("94", "Titulo ja utilizado em outra operacao");
                h.put("95", "Data de geracao do arquivo diferente da data processamento");
                h.put("96", "Operacao nao confirmada pelo cliente no Connect Bank");
                // "99" is the catch-all reason for rejections that no specific code covers.
                h.put("99", "Outras Irregularidades");
                break;
            // Settlement, write-off and settlement after write-off share a table of the channel or
            // cause behind the event.
            case "06":
            case "09":
            case "17":
                h.put("02", "Por conta");
                h.put("03", "No próprio banco");
                h.put("04", "Compensacao");
                h.put("08", "Em cartorio");
                h.put("09", "Comandada banco");
                h.put("10", "Comandada cliente arquivo");
                h.put("13", "Decurso prazo - banco");
                break;
            // Confirmed entries use their own range, 80 to 93, so a low code such as "02" under
            // movement "02" returns null.
            case "02":
                h.put("80", "Registro Bordero Emissao Expressa");
                h.put("81", "Registro Bordero Emissao Banco Com Comprovante de Entrega");
                h.put("82", "Registro Bordero Emissao Banco Sem Comprovante de Entrega");
                h.put("83", "Registro Meios Magnéticos Emissao Expressa");
                h.put("84", "Registro Meios magnéticos Emissao Banco Com Comprovante de Entrega");
                h.put("85", "Registro Meios Magnéticos Emissao Banco Sem Comprovante de Entrega");
                h.put("86", "Liquidacao - Auto Atendimento");
                h.put("87", "Liquidacao Boca de Caixa");
                h.put("88", "Liquidacao Interbancaria");
                h.put("89", "Instrucao de Protesto Automatica");
                h.put("90", "Instrucao de Protesto Manual");
                h.put("91", "Outras Instrucoes Automaticas");
                h.put("92", "Outras Instrucoes Manuais");
                h.put("93", "Bancos Correspondentes");
                break;
            // Notary expenses carry a single reason, "08", which under movement "06" means "Em
            // cartorio" instead.
            case "28":
                h.put("08", "Custas de protesto");
                break;
        }

        // Returns null both for an unknown reason code and for an unhandled movement code, so
        // callers cannot tell the two cases apart from the result alone.
        return (String) h.get(codMotivoOcorrentia);
    }
}
